/*
 * Finishes the given MainActivity, then terminates the app's own process outright.
 */
package com.TalreMex.android;

final class ExitAppRunnable implements Runnable {

	final MainActivity owner;

	ExitAppRunnable(final MainActivity mainActivity) {
		
		this.owner = mainActivity;
	}

	public final void run() {

		this.owner.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
