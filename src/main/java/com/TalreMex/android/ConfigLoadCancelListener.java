/*
 * Cancels the ConfigLoadTask given at construction as soon as the dialog it is attached to is
 * cancelled.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class ConfigLoadCancelListener implements DialogInterface.OnCancelListener {
	
	/**
	 * Fixed at construction, so one listener serves exactly one task.
	 */
	final ConfigLoadTask task;

	ConfigLoadCancelListener(final ConfigLoadTask configLoadTask) {
		
		this.task = configLoadTask;
	}

	public final void onCancel(final DialogInterface dialog) {

		// Passing true lets a running fetch be interrupted.
		this.task.cancel(true);
	}
}
