/*
 * Click listener that deletes the saved ticket file and then closes the dialog. The path is built
 * in the activity's shared logBuilder from the external storage root, a slash, the ticket name and
 * the configured ticket extension. For a name ticket1 that is the root, then /ticket1, then the
 * extension.
 */
package com.TalreMex.android;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;

import java.io.File;

final class DeleteTicketClickListener implements View.OnClickListener {
	final MenuBarActivity activity;
	final String ticketName;
	final AlertDialog dialog;

	DeleteTicketClickListener(MenuBarActivity activity, String ticketName, AlertDialog dialog) {
		this.activity = activity;
		this.ticketName = ticketName;
		this.dialog = dialog;
	}
	public final void onClick(View paramView) {
		activity.logBuilder = new StringBuilder();
		activity.logBuilder.append(Environment.getExternalStorageDirectory().toString());
		activity.logBuilder.append(Labels.Slash.getValue());
		activity.logBuilder.append(ticketName);
		activity.logBuilder.append(Configurations.TicketFileExt.getValue());
		// File.delete returns false instead of throwing when there is no such file, and that
		// result is not checked, so the dialog closes either way.
		new File(activity.logBuilder.toString()).delete();
		dialog.cancel();
	}
}
