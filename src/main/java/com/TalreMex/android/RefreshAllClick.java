package com.TalreMex.android;

import android.view.View;

/**
 * Clears the sale fields, then calls showMenu and showTaeOtherLayout, in that order.
 */
final class RefreshAllClick extends HideMenuClickListener {

	final Activities activity30;

	RefreshAllClick(final Activities inParent) {
		super(inParent);
		this.activity30 = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		this.activity30.clearTaeFields();

		this.activity30.showMenu();

		this.activity30.showTaeOtherLayout();

	}
}
