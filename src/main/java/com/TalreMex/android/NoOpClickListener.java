/*
 * Click handler that only runs the HideMenuClickListener behaviour and does nothing else.
 */
package com.TalreMex.android;

import android.view.View;

/**
 * @see com.TalreMex.android.HideMenuClickListener
 */
final class NoOpClickListener extends HideMenuClickListener {

	final Activities activities;

	NoOpClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
	}
	
}
