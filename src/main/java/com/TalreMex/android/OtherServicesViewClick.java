/*
 * Shows the other-services screen: the flipper is made visible and switched to the child one past
 * that layout's last index in NetworkUtils.layoutIds.
 */
package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

final class OtherServicesViewClick extends HideMenuClickListener {

	final Activities activities;

	OtherServicesViewClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		this.activities.viewFlipper.setVisibility(View.VISIBLE);

		this.activities.viewFlipper.setDisplayedChild(Arrays.asList(
				NetworkUtils.layoutIds).lastIndexOf(R.layout.otros_servicios) + 1);

	}
}
