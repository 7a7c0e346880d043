/*
 * Opens the reportes screen: after the parent class hides menuBar2 and the keyboard, it shows
 * menuBar, hides menuView and makes the viewFlipper visible.
 */
package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

final class ReportsClickListener extends HideMenuClickListener {
	final MenuBarActivity parentActivity;

	ReportsClickListener(MenuBarActivity paramMenuBarActivity) {
		super(paramMenuBarActivity);
		this.parentActivity = paramMenuBarActivity;
	}

	public final void onClick(View paramView) {
		super.onClick(paramView);

		this.parentActivity.menuBar.setVisibility(View.VISIBLE);

		this.parentActivity.menuView.setVisibility(View.GONE);
		this.parentActivity.viewFlipper.setVisibility(View.VISIBLE);
		// The flipper child is one more than the layout's last index in NetworkUtils.layoutIds, so
		// index 0 shows child 1, and a missing layout shows child 0.
		this.parentActivity.viewFlipper
				.setDisplayedChild(1 + (Arrays
						.asList(NetworkUtils.layoutIds)
						.lastIndexOf(R.layout.reportes)));

	}
}
