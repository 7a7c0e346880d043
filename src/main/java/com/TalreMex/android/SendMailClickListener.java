/*
 * Send button listener for the email dialog. It replaces the activity's progressDialog with a new
 * non-cancellable spinner, starts SendEmailTask with the typed address and the ticket name, and
 * closes the email dialog.
 */
package com.TalreMex.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.TalreMex.android.enumerators.Labels;

final class SendMailClickListener implements View.OnClickListener {
	final MenuBarActivity activity;
	final EditText emailField;
	final String ticketName;
	final AlertDialog dialog;

	SendMailClickListener(MenuBarActivity activity, EditText email_field,
			String ticketName, AlertDialog dialog) {
		this.activity = activity;
		this.emailField = email_field;
		this.ticketName = ticketName;
		this.dialog = dialog;
	}

	public final void onClick(View paramView) {
		try {
			activity.progressDialog = new ProgressDialog(activity.context);
			// The spinner style draws no max or progress values.
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog.setMessage(Labels.Processing.getValue());
			// Because the dialog is not cancellable, the back key does not cancel it, so
			// SendEmailCancelListener is not triggered that way.
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.setMax(150);
			new SendEmailTask(activity, emailField.getText().toString(), ticketName).execute();
		} catch (Exception localException) {
		}
		// The email dialog closes even if starting the task threw.
		dialog.cancel();
	}
}
