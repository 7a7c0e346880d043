package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

/**
 * Hides the main menu and shows the other-services screen, one child past its last index in
 * layoutIds.
 */
final class OtherServicesPanelClick extends HideMenuClickListener {

	final Activities activity27;

	OtherServicesPanelClick(final Activities inParent) {
		super(inParent);
		this.activity27 = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		this.activity27.menuView.setVisibility(View.GONE);

		this.activity27.viewFlipper.setVisibility(View.VISIBLE);

		this.activity27.viewFlipper.setDisplayedChild(Arrays.asList(
				NetworkUtils.layoutIds).lastIndexOf(R.layout.otros_servicios) + 1);

	}

}
