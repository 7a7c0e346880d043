package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

/**
 * Shows the other-services screen, one child past its index in layoutIds. menuView visibility is
 * left as it is.
 */
final class OtherServicesClick extends HideMenuClickListener {

	final Activities activity22;

	OtherServicesClick(final Activities inParent) {
		super(inParent);
		this.activity22 = inParent;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		this.activity22.viewFlipper.setVisibility(View.VISIBLE);

		this.activity22.viewFlipper.setDisplayedChild(Arrays.asList(
				NetworkUtils.layoutIds).lastIndexOf(R.layout.otros_servicios) + 1);

	}

}
