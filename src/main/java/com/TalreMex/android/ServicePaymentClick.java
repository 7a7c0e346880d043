package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

/**
 * Opens the service payment screen. It shows the menu bar, hides the main menu, and flips to the
 * child after pago_de_servicios4 in layoutIds.
 */
final class ServicePaymentClick extends HideMenuClickListener {

	final Activities activity26;

	ServicePaymentClick(final Activities inParent) {
		super(inParent);
		this.activity26 = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		this.activity26.menuBar.setVisibility(View.VISIBLE);

		this.activity26.menuView.setVisibility(View.GONE);

		this.activity26.viewFlipper.setVisibility(View.VISIBLE);

		this.activity26.viewFlipper.setDisplayedChild(Arrays.asList(
				NetworkUtils.layoutIds).lastIndexOf(R.layout.pago_de_servicios4) + 1);

	}
}
