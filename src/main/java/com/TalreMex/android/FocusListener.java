package com.TalreMex.android;

import android.view.View;

/**
 * @see com.TalreMex.android.HideMenuFocusListener
 */
final class FocusListener extends HideMenuFocusListener {

	final Activities activity2;

	FocusListener(Activities activities) {
		super(activities);
		this.activity2 = activities;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// Behaviour is exactly that of HideMenuFocusListener; nothing is added here.
		super.onFocusChange(view, hasFocus);
	}
	
}
