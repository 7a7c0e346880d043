/*
 * Base focus listener that always hides menuBar2 and sets menuBar against the keyboard. A focused
 * field hides menuBar; losing focus shows menuBar again and hides the keyboard.
 */
package com.TalreMex.android;

import android.view.View;

public class HideMenuFocusListener implements View.OnFocusChangeListener {
	final MenuBarActivity activity;

	public HideMenuFocusListener(MenuBarActivity paramMenuBarActivity) {
		this.activity = paramMenuBarActivity;
	}

	public void onFocusChange(View paramView, boolean paramBoolean) {
		this.activity.menuBar2.setVisibility(View.GONE);

		if (paramBoolean) {
			this.activity.menuBar.setVisibility(View.GONE);
		} else {
			this.activity.menuBar.setVisibility(View.VISIBLE);
			MenuBarActivity.hideKeyboard(this.activity);
		}
	}
}
