package com.TalreMex.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.TalreMex.android.enumerators.Labels;

/**
 * Starts SendEmailTask for the typed address and closes the email dialog.
 */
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
			MenuBarActivity activity = this.activity;
			String str1 = emailField.getText().toString();
			String str2 = this.ticketName;
			activity.progressDialog = new ProgressDialog(activity.context);
			// Style 0 is the spinner style, so the max and progress values set here are not drawn.
			activity.progressDialog.setProgressStyle(0);
			activity.progressDialog.setMessage(Labels.Processing.getValue());
			// Not cancelable, so the back key cannot cancel the send.
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.setMax(150);
			new SendEmailTask(activity, str1, str2).execute(new Void[0]);
		} catch (Exception localException) {
		}
		dialog.cancel();
	}
}
