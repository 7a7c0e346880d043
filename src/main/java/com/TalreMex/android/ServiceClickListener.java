/*
 * Click listener for the Activities screen that hides menuBar2 and the keyboard, then passes the
 * clicked view to onSPClick.
 */
package com.TalreMex.android;

import android.view.View;

final class ServiceClickListener extends HideMenuClickListener {
	final Activities activities;

	ServiceClickListener(Activities paramActivities) {
		super(paramActivities);
		this.activities = paramActivities;
	}

	public final void onClick(View paramView) {
		super.onClick(paramView);
		this.activities.onSPClick(paramView);
	}
}
