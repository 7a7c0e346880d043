package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

/**
 * Shows the other-services screen, one child past its index in layoutIds. menuView visibility is
 * left unchanged.
 */
final class OtherServicesViewClick extends HideMenuClickListener {

	final Activities activity25;

	OtherServicesViewClick(final Activities inParent) {
		super(inParent);
		this.activity25 = inParent;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		this.activity25.viewFlipper.setVisibility(View.VISIBLE);

		this.activity25.viewFlipper.setDisplayedChild(Arrays.asList(
				NetworkUtils.layoutIds).lastIndexOf(R.layout.otros_servicios) + 1);

	}
}
