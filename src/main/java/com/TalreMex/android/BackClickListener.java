/*
 * Click listener that hides the menus and keyboard, then calls the activity's onBackPressed.
 */
package com.TalreMex.android;

import android.view.View;

final class BackClickListener extends HideMenuClickListener {
	final MenuBarActivity parentActivity;

	BackClickListener(MenuBarActivity paramMenuBarActivity) {
		super(paramMenuBarActivity);
		this.parentActivity = paramMenuBarActivity;
	}

	public final void onClick(View paramView) {
		super.onClick(paramView);
		// This second hide of menuBar2 still runs if the parent class's guarded hide threw.
		this.parentActivity.menuBar2.setVisibility(View.GONE);
		this.parentActivity.onBackPressed();
	}
}
