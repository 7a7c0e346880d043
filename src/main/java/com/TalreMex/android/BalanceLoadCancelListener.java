/*
 * Stops a BalanceLoadTask when the dialog it listens to is cancelled, so it only acts once it is
 * registered as that dialog's cancel listener.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

/**
 * When the progress dialog is cancelled, this cancels the balance task with mayInterruptIfRunning
 * set to true.
 */
final class BalanceLoadCancelListener implements DialogInterface.OnCancelListener {

	/**
	 * The task to stop, fixed at construction.
	 */
	final BalanceLoadTask task;
	
	BalanceLoadCancelListener(final BalanceLoadTask inParent) {
		this.task = inParent;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}
}
