package com.TalreMex.android;

import android.content.DialogInterface;

/**
 * Clase para evento click en el botón de confirmación de LogOut
 */
final class LogoutDialogListener implements DialogInterface.OnClickListener {

	final Activities activity;

	LogoutDialogListener(Activities activities) {
		this.activity = activities;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// The session is cleared before onBackPressed, so that call sees no logged-in user.
		NetworkUtils.labelResponse = null;
		activity.onBackPressed();
	}
	
}
