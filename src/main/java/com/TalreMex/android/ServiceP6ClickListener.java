/*
 * Routes a click through HideMenuClickListener first and then into the shared onSPClick handler,
 * passing the view so that handler can tell buttons apart.
 */
package com.TalreMex.android;

import android.view.View;

/**
 * Runs the base click handling first, then hands the view to onSPClick.
 */
final class ServiceP6ClickListener extends HideMenuClickListener {

	final Activities activities;

	ServiceP6ClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		activities.onSPClick(v);
	}
}
