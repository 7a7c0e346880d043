/*
 * Closes the activity's shared result dialog by cancelling it; the clicked view is ignored.
 */
package com.TalreMex.android;

import android.view.View;

final class DismissDialogClick implements View.OnClickListener {
	
	final Activities activity;
	
	DismissDialogClick(final Activities inParent) { this.activity = inParent; }
	
	@Override
	public void onClick(View v) {
		activity.resultDialog.cancel();
	}
}
