/*
 * Shows the other-services screen from the menu panel: the menu view is hidden and the flipper is
 * shown on that layout's child.
 */
package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

final class OtherServicesPanelClick extends HideMenuClickListener {

	final Activities activities;

	OtherServicesPanelClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		this.activities.menuView.setVisibility(View.GONE);

		this.activities.viewFlipper.setVisibility(View.VISIBLE);

		// The child index is one past the layout's position; if its id sits at index 2 of
		// layoutIds, child 3 is displayed.
		this.activities.viewFlipper.setDisplayedChild(Arrays.asList(
				NetworkUtils.layoutIds).lastIndexOf(R.layout.otros_servicios) + 1);

	}

}
