/*
 * Base click listener for menu actions that hides menuBar2 and the soft keyboard. It ignores any
 * exception, so a subclass's onClick goes on after calling super.onClick.
 */
package com.TalreMex.android;

import android.view.View;

public class HideMenuClickListener implements View.OnClickListener {

	final MenuBarActivity activity;

	public HideMenuClickListener(MenuBarActivity paramMenuBarActivity) {
		this.activity = paramMenuBarActivity;
	}

	public void onClick(View paramView) {
		try {
			this.activity.menuBar2.setVisibility(View.GONE);
			MenuBarActivity.hideKeyboard(this.activity);
		} catch (Exception localException) {
		}
	}
}
