/*
 * Returns to the menu after the base listener's click handling, without clearing any fields.
 */
package com.TalreMex.android;

import android.view.View;

final class RefreshClick extends HideMenuClickListener {

	final Activities activities;

	RefreshClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		this.activities.showMenu();
	}
}
