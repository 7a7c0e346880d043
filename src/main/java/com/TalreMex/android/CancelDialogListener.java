/*
 * Dialog button listener that cancels the dialog that delivered the click, whichever button index
 * paramInt carries.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final MenuBarActivity activity;

	CancelDialogListener(MenuBarActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int paramInt) {
		dialog.cancel();
	}
}
