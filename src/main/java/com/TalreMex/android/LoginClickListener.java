/*
 * Click handler for the login button. It checks the user field first and then the password field,
 * showing a toast for the first one that is empty. When both have text, it stores a new
 * non-cancelable spinner dialog in activity.progressDialog without showing it, then starts a fresh
 * LoginTask.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;

final class LoginClickListener implements View.OnClickListener {

	final ConfigLoadTask task;

	LoginClickListener(final ConfigLoadTask configLoadTask) {
		
		this.task = configLoadTask;
	}

	public final void onClick(final View view) {

		try {

			// Check if user field is empty
			if (task.activity.userField.getText().toString()
					.isEmpty()) {

				MainActivity.showToast(task.activity, Labels.Validator_Check_Login_User
								.getValue());
			} else if (task.activity.passwordField.getText()
					.toString().isEmpty()) {

				MainActivity.showToast(task.activity, Labels.Validator_Check_Login_Pass
								.getValue());
			} else if (!task.activity.userField.getText()
					.toString().isEmpty()
					|| !task.activity.passwordField.getText()
							.toString().isEmpty()) {

				task.activity.progressDialog = new ProgressDialog(
						task.activity.activityContext);
				task.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				task.activity.progressDialog
						.setMessage(Labels.Processing.getValue());
				task.activity.progressDialog.setCancelable(false);
				task.activity.progressDialog.setMax(150);

				task.activity.loginTask = new LoginTask(
						task.activity);
				task.activity.loginTask.execute();

			}
		} catch (Exception e) {

			// Any exception from reading the fields or starting the task becomes a generic
			// internal-error toast instead of propagating.
			MainActivity.showToast(task.activity, Labels.Internal_Error.getValue());
		}
	}
}
