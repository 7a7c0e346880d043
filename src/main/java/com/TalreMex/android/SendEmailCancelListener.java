/*
 * Cancel listener that cancels the running SendEmailTask, with interruption, when the progress
 * dialog is cancelled.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class SendEmailCancelListener implements DialogInterface.OnCancelListener {
	final SendEmailTask task;

	SendEmailCancelListener(SendEmailTask sendEmailTask) {
		this.task = sendEmailTask;
	}

	public final void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}
}
