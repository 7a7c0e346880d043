/*
 * Opens the transfers screen: the menu view is hidden and the flipper switches to the child one
 * past the traspasos layout's last index in NetworkUtils.layoutIds.
 */
package com.TalreMex.android;

import android.view.View;

import java.util.Arrays;

final class TransfersViewClick extends HideMenuClickListener {

	final Activities activities;
	
	TransfersViewClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}
	
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		
		this.activities.menuView.setVisibility(View.GONE);
		
		this.activities.viewFlipper.setVisibility(View.VISIBLE);

		this.activities.viewFlipper.setDisplayedChild(Arrays.asList(
				NetworkUtils.layoutIds).lastIndexOf(R.layout.traspasos) + 1);
		
	}
}
