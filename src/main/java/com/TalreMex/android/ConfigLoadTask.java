/*
 * Background task that fetches the applicative configuration list from the web service before the
 * login form is shown. onPreExecute shows the activity's progress dialog. doInBackground stores
 * the fetched list in the static NetworkUtils.applicativeConfigs and reports progress 30 and then
 * 100. onPostExecute reads that shared field on the UI thread: when it is set, it builds the login
 * form and wires LoginClickListener; otherwise it shows an error and ends the process after five
 * seconds. The activity's progressDialog must exist before execute is called.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.requests.GetConfigurationsRequest;
import com.lordevex.wsMobile.responses.GetApplicativeConfigurationsResult;

final class ConfigLoadTask extends AsyncTask<Object, Integer, Boolean> {

	/* Properties */
	final MainActivity activity;

	ConfigLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any exception makes the result false, and the assignment below is then skipped.
	 * onPostExecute never reads this flag; it checks whether NetworkUtils.applicativeConfigs is
	 * null.
	 */
	private Boolean fetchConfigurations() {
		try {
			GetConfigurationsRequest request = new GetConfigurationsRequest();
			request.setName(Configurations.CONFIG_ID.getValue());
			publishProgress(30);

			this.activity.webClient = new WcfClient(
					this.activity.activityContext);

			// This static field is the only channel to onPostExecute, which chooses between the
			// login form and the error exit by whether it is null.
			NetworkUtils.applicativeConfigs = this.activity.webClient
					.getConfigurations(request);

			publishProgress(100);

			return true;
		} catch (Exception e) {
			return false;
		}
	}

	protected final Boolean doInBackground(Object... arg0) {

		return this.fetchConfigurations();
	}

	protected final void onCancelled() {

		this.activity.progressDialog.dismiss();
		this.cancel(true);
	}

	protected final void onPostExecute(Boolean result) {

		try {
			if (NetworkUtils.applicativeConfigs != null) {

				// open the main form!
				this.activity.setContentView(R.layout.main);

				// initialize the web client on the activity
				this.activity.webClient = new WcfClient(
						this.activity.activityContext);

				// Get data fields and assign to local variables
				this.activity.userField = (EditText) this.activity
						.findViewById(R.id.User);
				this.activity.passwordField = (EditText) this.activity
						.findViewById(R.id.Password);
				this.activity.loginButton = (Button) this.activity
						.findViewById(R.id.btnOk);
				this.activity.titleView = (TextView) this.activity
						.findViewById(R.id.tvVersion);
				StringBuilder titleMessage = new StringBuilder();
								
				// The label comes from the installed package's versionName; a versionName of 1.2
				// shows as v1.2.
				PackageInfo packageInfo = this.activity.activityContext
						.getPackageManager().getPackageInfo(
								this.activity.activityContext.getPackageName(),
								0);
				titleMessage.append("v").append(packageInfo.versionName);
				this.activity.titleView.setText(titleMessage.toString());
				
				// Extract current brands key message

				for (GetApplicativeConfigurationsResult applicativeConfiguration : NetworkUtils.applicativeConfigs) {

					// The loop stops at the first matching key. If nothing matches,
					// activity.message keeps its previous value. A null key throws into the outer
					// catch before the login button gets its listener.
					if (applicativeConfiguration.getApplicative_Key().equals(
							Configurations.CURRENT_BRANDS_KEY.getValue())) {

						this.activity.message = applicativeConfiguration
								.getApplicative_Value();
						break;
					}
				}

				// Login Object events
				this.activity.loginButton
						.setOnClickListener(new LoginClickListener(this));

			} else {

				// connection error
				// Alert about the error
				StringBuilder errorMessage = new StringBuilder();
				errorMessage.append(Labels.Error_Connection.getValue());

				// A failed version lookup is ignored, so the connection error still appears, just
				// without the app name and version suffix.
				try {
					PackageInfo packageInfo = this.activity.activityContext
							.getPackageManager().getPackageInfo(
									this.activity.activityContext
											.getPackageName(), 0);
					errorMessage.append(Labels.New_Line.getValue())
							.append(Configurations.App_Name.getValue())
							.append(Labels.Blank_Space.getValue())
							.append("v").append(packageInfo.versionName);
				} catch (Exception ignore) {
				}

				ProgressDialog progressDialog = new ProgressDialog(
						this.activity.activityContext);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(errorMessage.toString());
				progressDialog.setTitle(Labels.Error.getValue());
				progressDialog.setCancelable(false);
				progressDialog.setMax(5000);
				progressDialog.show();

				Handler handler = new Handler();
				// DelayedExitRunnable finishes the activity and kills the process 5000 ms later,
				// so the non-cancelable error dialog stays up for that span.
				handler.postDelayed(new DelayedExitRunnable(this), 5000);
			}

		} catch (Exception e) {
		}
		// These calls run after either branch and after a swallowed exception, so the loading
		// dialog is closed in every outcome that reaches here.
		this.activity.progressDialog.dismiss();
		this.cancel(true);
	}

	/**
	 * Registers the cancel listener and resets the bar to 0 before showing the dialog, so a reused
	 * dialog does not keep an old value.
	 */
	protected final void onPreExecute() {

		this.activity.progressDialog
				.setOnCancelListener(new ConfigLoadCancelListener(this));
		this.activity.progressDialog.setProgress(0);
		this.activity.progressDialog.show();
	}

	/**
	 * Receives the 30 and 100 values published from the background thread.
	 */
	protected final void onProgressUpdate(Integer... values) {

		this.activity.progressDialog.setProgress(values[0]);
	}

}
