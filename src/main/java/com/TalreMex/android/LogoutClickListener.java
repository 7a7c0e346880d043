/*
 * Dialog button listener for logout. It clears the login reply, the products, the applicative
 * configurations and the saved credentials held in NetworkUtils static fields, then calls the
 * activity's onBackPressed.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class LogoutClickListener implements DialogInterface.OnClickListener {
	final MenuBarActivity activity;

	LogoutClickListener(MenuBarActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int paramInt) {
		NetworkUtils.labelResponse = null;
		NetworkUtils.productsDic = null;
		NetworkUtils.applicativeConfigs = null;
		NetworkUtils.userLogin = null;
		NetworkUtils.userPassword = null;
		activity.onBackPressed();
	}
}
