/*
 * Opens the tae3 screen: after the parent class hides menuBar2 and the keyboard, it shows menuBar,
 * hides menuView and shows the viewFlipper.
 */
package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

final class TaeMenuClickListener extends HideMenuClickListener {
	final MenuBarActivity parentActivity;

	TaeMenuClickListener(MenuBarActivity paramMenuBarActivity) {
		super(paramMenuBarActivity);
		this.parentActivity = paramMenuBarActivity;
	}

	public final void onClick(View paramView) {
		super.onClick(paramView);
		this.parentActivity.menuBar.setVisibility(View.VISIBLE);

		this.parentActivity.menuView.setVisibility(View.GONE);

		this.parentActivity.viewFlipper.setVisibility(View.VISIBLE);
		// The child shown is the layout's last index in NetworkUtils.layoutIds plus one, so index
		// 1 shows child 2. If tae3 is not in the array, -1 + 1 gives child 0.
		this.parentActivity.viewFlipper.setDisplayedChild(1 + (Arrays.asList(NetworkUtils.layoutIds)
				.lastIndexOf(Integer.valueOf(R.layout.tae3))));

	}
}
