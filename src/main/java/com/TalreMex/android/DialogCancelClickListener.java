package com.TalreMex.android;

import android.content.DialogInterface;

/**
 * Listener de eventos de un cuadro de dialogo
 * 
 *
 */
final class DialogCancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// Uses cancel rather than dismiss so any OnCancelListener on the dialog also runs.
		dialog.cancel();
	}

}
