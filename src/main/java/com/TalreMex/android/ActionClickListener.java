/*
 * Click listener that hides menuBar2 and the keyboard through its parent class, then asks the
 * activity to show its menu.
 */
package com.TalreMex.android;

import android.view.View;

final class ActionClickListener extends HideMenuClickListener {
	final MenuBarActivity parentActivity;

	ActionClickListener(MenuBarActivity paramMenuBarActivity) {
		super(paramMenuBarActivity);
		this.parentActivity = paramMenuBarActivity;
	}

	public final void onClick(View paramView) {
		super.onClick(paramView);
		this.parentActivity.showMenu();
	}
}
