/*
 * Click handler that, after the base hide-menu click, resets the product spinner to its first
 * entry and focuses it. It then shows the services area and sets currentMode to 1.
 */
package com.TalreMex.android;

import android.view.View;

final class ResetEntryClickListener extends HideMenuClickListener {
	final Activities activities;

	ResetEntryClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		activities.servicesProductSpinner.setSelection(0);
		activities.servicesProductSpinner.requestFocus();
		activities.setServicesVisible(true);
		activities.currentMode = 1;
	}
}
