/*
 * Focus listener for the activity's views that only hands each focus change to
 * HideMenuFocusListener, keeping a typed reference to its Activities parent.
 */
package com.TalreMex.android;

import android.view.View;

final class ActivityFocusListener extends HideMenuFocusListener {
	
	final Activities activities;

	ActivityFocusListener(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);
	}
}
