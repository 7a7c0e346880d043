/*
 * View click listener that cancels the AlertDialog given at construction. It serves buttons that
 * sit in a dialog's custom layout.
 */
package com.TalreMex.android;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	final MenuBarActivity activity;
	final AlertDialog dialog;

	DialogCancelListener(MenuBarActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View paramView) {
		dialog.cancel();
	}
}
