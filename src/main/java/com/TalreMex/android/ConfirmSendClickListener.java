package com.TalreMex.android;

import android.view.View;

import com.TalreMex.android.enumerators.Labels;

/**
 * Offers the ticket dialog only when an email address is present.
 */
final class ConfirmSendClickListener implements View.OnClickListener {
	final MenuBarActivity activity;
	final String email;
	final String ticketName;

	ConfirmSendClickListener(MenuBarActivity activity, String email, String ticketName) {
		this.activity = activity;
		this.email = email;
		this.ticketName = ticketName;
	}

	public final void onClick(View paramView) {
		// A null email throws here. resultDialog is still cancelled when the email is empty.
		if (!(this.email.equals(Labels.Empty.getValue())))
			this.activity.showTicketDialog(this.email, this.ticketName);
		this.activity.resultDialog.cancel();
	}
}
