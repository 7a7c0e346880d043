/*
 * Opens the pago_de_servicios4 screen: it shows menuBar, hides menuView and shows the viewFlipper,
 * after the parent class hides menuBar2 and the keyboard.
 */
package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

final class PaymentServicesClickListener extends HideMenuClickListener {
	final MenuBarActivity parentActivity;

	PaymentServicesClickListener(MenuBarActivity activity) {
		super(activity);
		this.parentActivity = activity;
	}

	public final void onClick(View paramView) {
		super.onClick(paramView);

		this.parentActivity.menuBar.setVisibility(View.VISIBLE);

		this.parentActivity.menuView.setVisibility(View.GONE);

		this.parentActivity.viewFlipper.setVisibility(View.VISIBLE);
		// The flipper child is the layout's last index in NetworkUtils.layoutIds plus one, so
		// index 4 shows child 5. An absent layout gives 0.
		this.parentActivity.viewFlipper
				.setDisplayedChild(1 + (Arrays
						.asList(NetworkUtils.layoutIds)
						.lastIndexOf(Integer.valueOf(R.layout.pago_de_servicios4))));

	}
}
