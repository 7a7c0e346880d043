/*
 * Confirm button listener that saves the ticket text as an image under the given name through the
 * activity, then cancels the given dialog. Saving runs before the cancel, so an exception while
 * saving leaves the dialog open.
 */
package com.TalreMex.android;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final MenuBarActivity activity;
	final String ticketText;
	final String ticketName;
	final AlertDialog dialog;

	ConfirmClickListener(MenuBarActivity activity, String ticketText,
			String ticketName, AlertDialog dialog) {
		this.activity = activity;
		this.ticketText = ticketText;
		this.ticketName = ticketName;
		this.dialog = dialog;
	}

	public final void onClick(View paramView) {
		activity.saveTicketAsImage(ticketText, ticketName);
		dialog.cancel();
	}
}
