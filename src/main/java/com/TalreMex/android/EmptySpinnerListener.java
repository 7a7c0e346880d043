/*
 * Spinner listener that adds nothing of its own: both callbacks pass straight to
 * MenuItemSelectedListener, so a selection changes no activity state in this class.
 */
package com.TalreMex.android;

import android.view.View;
import android.widget.AdapterView;

final class EmptySpinnerListener extends MenuItemSelectedListener {

	final Activities activities;

	EmptySpinnerListener(final Activities inParent) {
		super(inParent);
		this.activities = inParent;

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		super.onItemSelected(parent, view, pos, id);
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
		super.onNothingSelected(parent);
	}

}
