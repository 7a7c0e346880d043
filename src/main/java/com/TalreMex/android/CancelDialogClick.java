/*
 * Button listener that cancels the alert dialog it was built with; the stored activity is not used
 * by the click.
 */
package com.TalreMex.android;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogClick implements View.OnClickListener {

	final Activities activity;
	final AlertDialog dialog;

	CancelDialogClick(final Activities inParent, final AlertDialog d) {

		this.activity = inParent;
		this.dialog = d;

	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}

}
