/*
 * Builds an about message from the device MAC address, the IMEI and the app version name, and
 * shows it with the app name as its title. A click first runs the parent class step that hides
 * menuBar2 and the keyboard, closes menuBar2 again, then writes the text into the activity's
 * shared logBuilder.
 */
package com.TalreMex.android;

import android.view.View;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;

final class AboutClickListener extends HideMenuClickListener {
	final MenuBarActivity parentActivity;

	AboutClickListener(MenuBarActivity paramMenuBarActivity) {
		super(paramMenuBarActivity);
		this.parentActivity = paramMenuBarActivity;
	}

	public final void onClick(View paramView) {
		super.onClick(paramView);
		this.parentActivity.menuBar2.setVisibility(View.GONE);
		try {
			// A fresh builder replaces any text another listener left in the shared logBuilder.
			// Any exception in this block skips showing the message.
			parentActivity.logBuilder = new StringBuilder();
			parentActivity.logBuilder.append(Labels.MAC.getValue()).append(Labels.Colon.getValue()).append(
					NetworkUtils.getMacAddress(this.parentActivity.context));
			parentActivity.logBuilder.append(Labels.New_Line.getValue())
					.append(Labels.IMEI.getValue()).append(Labels.Colon.getValue()).append(
							NetworkUtils.getImei(this.parentActivity.context));
			parentActivity.logBuilder
					.append(Labels.New_Line.getValue()).append(Labels.Version.getValue())
					.append(Labels.Colon.getValue()).append(
							parentActivity.context.getPackageManager()
									.getPackageInfo(this.parentActivity.context.getPackageName(), 0).versionName);
			this.parentActivity.showMessage(
					this.parentActivity.logBuilder.toString(), Configurations.App_Name.getValue());
		} catch (Exception localException) {
		}
	}
}
