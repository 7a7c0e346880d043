/*
 * Background task that runs after login and fetches the products list through getProductsToSell,
 * then opens the Activities screen. It reads the client id from NetworkUtils.labelResponse, so
 * LoginTask must have filled that first. It stores the result in the static
 * NetworkUtils.productsDic. The activity's progressDialog is shown before the work, moved to 0 and
 * then 100 during it, and dismissed on completion or on cancel.
 */
package com.TalreMex.android;

import android.content.Intent;
import android.os.AsyncTask;

import com.lordevex.wsMobile.WcfClient;

final class ClientLoadTask extends AsyncTask<Void, Integer, Boolean> {
	final MainActivity activity;

	ClientLoadTask(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	protected final Boolean doInBackground(Void[] arrayOfVoid) {
		publishProgress( new Integer[] { 0 });

		activity.webClient = new WcfClient(activity.activityContext);

		NetworkUtils.productsDic = activity.webClient
				.getProductsToSell(NetworkUtils.labelResponse.clientId, activity.message);

		publishProgress( new Integer[] { 100 });
		return Boolean.valueOf(true);
	}

	protected final void onCancelled() {
		this.activity.progressDialog.dismiss();
		cancel(true);
	}

	/**
	 * A fresh WcfClient replaces the activity's web client before Activities starts. Activities is
	 * started with request code 0.
	 */
	protected final void onPostExecute(Boolean paramBoolean) {
		this.activity.progressDialog.dismiss();
		cancel(true);
		this.activity.webClient = new WcfClient(this.activity.activityContext);
		this.activity.launchIntent = new Intent(this.activity.activityContext,
				Activities.class);
		this.activity.startActivityForResult(this.activity.launchIntent, 0);
	}

	protected final void onPreExecute() {
		this.activity.progressDialog
				.setOnCancelListener(new ClientLoadCancelListener(this));
		this.activity.progressDialog.setProgress(0);
		this.activity.progressDialog.show();
	}

	protected final void onProgressUpdate(Integer[] paramArrayOfInteger) {
		this.activity.progressDialog
				.setProgress(paramArrayOfInteger[0]);
	}
}
