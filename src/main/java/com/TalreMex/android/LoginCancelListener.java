/*
 * Cancel listener that cancels a running LoginTask, with interruption, when its progress dialog is
 * cancelled.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginTask task;

	LoginCancelListener(LoginTask loginTask) {
		this.task = loginTask;
	}

	public final void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}
}
