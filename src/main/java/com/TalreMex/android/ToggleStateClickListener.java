package com.TalreMex.android;

import android.view.View;

import com.TalreMex.android.enumerators.Labels;

final class ToggleStateClickListener extends HideMenuClickListener {
	final Activities activities;

	ToggleStateClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	/**
	 * Steps forward: menu (0) opens services, services (1) moves on to payments, payments (2)
	 * sends the payment, anything else returns to the menu.
	 */
	@Override
	public final void onClick(View v) {
		super.onClick(v);
		try {
			if (activities.currentMode == 0) {
				activities.servicesProductSpinner.setSelection(0);
				activities.setServicesVisible(true);
				activities.currentMode = 1;
			} else if (activities.currentMode == 1) {
				activities.validateServiceForm();
			} else if (activities.currentMode == 2) {
				activities.sendServicePayment();
			} else {
				activities.showMenu();
				activities.currentMode = 0;
			}
		} catch (Exception ex) {
			activities.showToast(Labels.GenericError.getValue());
		}
	}
}
