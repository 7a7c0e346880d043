/*
 * Focus listener that changes nothing about HideMenuFocusListener; the final method only forwards
 * to it, and the Activities object is kept alongside.
 */
package com.TalreMex.android;

import android.view.View;

final class ReferenceConfirmFocusListener extends HideMenuFocusListener {
	
	final Activities activities;

	ReferenceConfirmFocusListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	/**
	 * Adds nothing; focus changes are handled entirely by the base listener.
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);

	}
}
