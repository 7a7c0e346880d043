/*
 * Only delegates focus changes to HideMenuFocusListener; the override adds no behaviour of its
 * own.
 */
package com.TalreMex.android;

import android.view.View;

/**
 * @see com.TalreMex.android.HideMenuFocusListener
 */
final class FocusListener extends HideMenuFocusListener {

	final Activities activities;

	FocusListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		super.onFocusChange(view, hasFocus);
	}
	
}
