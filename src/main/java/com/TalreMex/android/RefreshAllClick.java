/*
 * Resets the sale screen in a fixed order: the TAE fields are cleared, the menu is shown, then the
 * other TAE layout is displayed.
 */
package com.TalreMex.android;

import android.view.View;

final class RefreshAllClick extends HideMenuClickListener {

	final Activities activities;

	RefreshAllClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		this.activities.clearTaeFields();

		this.activities.showMenu();

		this.activities.showTaeOtherLayout();

	}
}
