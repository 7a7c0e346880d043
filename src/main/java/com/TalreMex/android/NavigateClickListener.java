/*
 * Back-navigation click handler that, after the base hide-menu click, moves the shared currentMode
 * one step back. Menu (0) re-shows the menu and services (1) hides services and returns to 0.
 * Payments (2) hides the password area and returns to 1, and any other value clears the service
 * fields and returns to 0.
 */
package com.TalreMex.android;

import android.view.View;

import com.TalreMex.android.enumerators.Labels;

final class NavigateClickListener extends HideMenuClickListener {
	final Activities activities;

	NavigateClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		try {
			if (activities.currentMode == 0) // menu
			{
				activities.currentMode = 0;
				activities.showMenu();
			} else if (activities.currentMode == 1) { // services
				activities.setServicesVisible(false);
				activities.currentMode = 0;
			} else if (activities.currentMode == 2) { // payments
				activities.setPasswordVisible(false);
				activities.currentMode = 1;
				// Going back to services puts the send button's text back to Next.
				activities.servicesSendButton
						.setText(Labels.Next.getValue());
			} else {
				activities.clearServicesFields();
				activities.currentMode = 0;
			}
		} catch (Exception ex) {
			activities.showToast(Labels.GenericError.getValue());
		}
	}
}
