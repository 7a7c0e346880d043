package com.TalreMex.android;

import android.view.View;

import com.TalreMex.android.enumerators.Labels;

/**
 * Offers the ticket dialog only when there is a ticket text.
 */
final class ConfirmSendClickListener implements View.OnClickListener {
	final MenuBarActivity activity;
	final String ticketText;
	final String ticketName;

	ConfirmSendClickListener(MenuBarActivity activity, String ticketText, String ticketName) {
		this.activity = activity;
		this.ticketText = ticketText;
		this.ticketName = ticketName;
	}

	public final void onClick(View paramView) {
		// A null ticket text throws here. resultDialog is still cancelled when it is empty.
		if (!(this.ticketText.equals(Labels.Empty.getValue())))
			this.activity.showTicketDialog(this.ticketText, this.ticketName);
		this.activity.resultDialog.cancel();
	}
}
