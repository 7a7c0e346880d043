/*
 * Click listener that shows menuBar2 right after the parent class hides it and the keyboard, so
 * the net effect is that the menu opens.
 */
package com.TalreMex.android;

import android.view.View;

final class ShowMenuClickListener extends HideMenuClickListener {
	final MenuBarActivity parentActivity;

	ShowMenuClickListener(MenuBarActivity paramMenuBarActivity) {
		super(paramMenuBarActivity);
		this.parentActivity = paramMenuBarActivity;
	}

	public final void onClick(View paramView) {
		super.onClick(paramView);
		this.parentActivity.menuBar2.setVisibility(View.VISIBLE);
	}
}
