/*
 * Touch listener that hides menuBar2 and the keyboard on every touch event. It returns false, so
 * the touch is not consumed and the view still handles it as usual.
 */
package com.TalreMex.android;

import android.view.MotionEvent;
import android.view.View;

public class MenuTouchListener implements View.OnTouchListener {
	final MenuBarActivity activity;

	public MenuTouchListener(MenuBarActivity paramMenuBarActivity) {
		this.activity = paramMenuBarActivity;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		try {
			this.activity.menuBar2.setVisibility(View.GONE);
			MenuBarActivity.hideKeyboard(this.activity);
		} catch (Exception localException) {
		}
		return false;
	}
}
