/*
 * Links a progress dialog's cancel event to ClientLoadTask, so the task is cancelled and its
 * background thread may be interrupted.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class ClientLoadCancelListener implements DialogInterface.OnCancelListener {
	final ClientLoadTask task;

	ClientLoadCancelListener(ClientLoadTask clientLoadTask) {
		this.task = clientLoadTask;
	}

	public final void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}
}
