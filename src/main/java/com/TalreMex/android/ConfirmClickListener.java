package com.TalreMex.android;

import android.app.AlertDialog;
import android.view.View;

/**
 * Saves the ticket image without sending it, then cancels the confirmation dialog.
 */
final class ConfirmClickListener implements View.OnClickListener {
	final MenuBarActivity activity;
	final String email;
	final String ticketName;
	final AlertDialog dialog;

	ConfirmClickListener(MenuBarActivity activity, String email,
			String ticketName, AlertDialog dialog) {
		this.activity = activity;
		this.email = email;
		this.ticketName = ticketName;
		this.dialog = dialog;
	}

	public final void onClick(View paramView) {
		activity.saveTicketAsImage(email, ticketName);
		dialog.cancel();
	}
}
