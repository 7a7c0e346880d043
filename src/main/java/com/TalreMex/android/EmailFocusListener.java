/*
 * Focus listener for the email address field that adds nothing to HideMenuFocusListener. Gaining
 * focus hides menuBar, and losing focus shows menuBar again and hides the keyboard.
 */
package com.TalreMex.android;

import android.view.View;

final class EmailFocusListener extends HideMenuFocusListener {
	final MenuBarActivity parentActivity;

	EmailFocusListener(MenuBarActivity paramMenuBarActivity) {
		super(paramMenuBarActivity);
		this.parentActivity = paramMenuBarActivity;
	}

	public final void onFocusChange(View paramView, boolean paramBoolean) {
		super.onFocusChange(paramView, paramBoolean);
	}
}
