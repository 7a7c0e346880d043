/*
 * Opens the service payment screen: the menu bar is shown, the menu view is hidden, and the
 * flipper switches to the child one past the pago_de_servicios4 layout's last index in
 * NetworkUtils.layoutIds.
 */
package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

final class ServicePaymentClick extends HideMenuClickListener {

	final Activities activities;

	ServicePaymentClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		this.activities.menuBar.setVisibility(View.VISIBLE);

		this.activities.menuView.setVisibility(View.GONE);

		this.activities.viewFlipper.setVisibility(View.VISIBLE);

		this.activities.viewFlipper.setDisplayedChild(Arrays.asList(
				NetworkUtils.layoutIds).lastIndexOf(R.layout.pago_de_servicios4) + 1);

	}
}
