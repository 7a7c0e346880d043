package com.TalreMex.android;

import android.view.View;

/**
 * A focus listener that only delegates to HideMenuFocusListener.
 */
final class ActivityFocusListener extends HideMenuFocusListener {
	
	final Activities activity31;

	ActivityFocusListener(final Activities inParent) {
		super(inParent);
		this.activity31 = inParent;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);
	}
}
