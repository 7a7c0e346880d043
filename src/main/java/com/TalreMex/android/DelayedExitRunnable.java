/*
 * Posted by ConfigLoadTask after a failed configuration load; finishes the activity, then kills
 * the app's own process.
 */
package com.TalreMex.android;

final class DelayedExitRunnable implements Runnable {

	final ConfigLoadTask task;

	DelayedExitRunnable(final ConfigLoadTask configLoadTask) {
		
		this.task = configLoadTask;
	}

	public final void run() {

		this.task.activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
