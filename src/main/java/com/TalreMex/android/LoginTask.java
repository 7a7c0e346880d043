/*
 * Runs the login in the background. It sends the device MAC address, the typed user name and
 * password, and activity.message to the web service, and stores the raw JSON reply in
 * activity.jsonData. All parsing and field reads then run in onPostExecute on the UI thread and
 * fill the static NetworkUtils.labelResponse. A reply passes when Errors holds exactly one entry
 * with SUCCESSFUL_CODE, CLC_Sale is 1, and Credit or Cash is true. The credentials are then kept
 * in NetworkUtils, the form is cleared and ClientLoadTask starts. Each failure path dismisses the
 * progress dialog and shows a toast.
 */
package com.TalreMex.android;

import android.os.AsyncTask;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.google.gson.Gson;
import com.lordevex.wsMobile.MapsItems.BalanceBrands;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.requests.GetInformationRequest;
import com.lordevex.wsMobile.responses.Error;
import com.lordevex.wsMobile.responses.InformationResponse;
import com.lordevex.wsMobile.responses.Label;
import com.lordevex.wsMobile.responses.ResponseCode;

import java.util.Arrays;

final class LoginTask extends AsyncTask<Void, Integer, Boolean> {
	final MainActivity activity;

	LoginTask(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	protected final Boolean doInBackground(Void[] paramVarArgs) {
		activity.webClient = new WcfClient(activity.activityContext);
		String macAddress = NetworkUtils.getMacAddress(activity.activityContext);

		// With no MAC address the request is skipped and jsonData keeps whatever value it held, so
		// onPostExecute reports a connection error only if that value is null.
		if (Labels.Empty.getValue().equals(macAddress)) {
			publishProgress( new Integer[] { 100 });
		} else {
			// Progress steps through 30, 60 and 100 around the request so the dialog advances
			// before and after the network call.
			publishProgress( new Integer[] { 30 });
			GetInformationRequest request = new GetInformationRequest();
			request.setMacAddress(macAddress);
			request.setUser(activity.userField.getText()
					.toString());
			request.setPassword(activity.passwordField
					.getText().toString());
			request.setBrands(activity.message);
			publishProgress( new Integer[] { 60 });
			// A null result here is what onPostExecute treats as a connection failure.
			activity.jsonData = activity.webClient
					.getInformation(request);
			publishProgress( new Integer[] { Integer.valueOf(100) });
		}
		return Boolean.valueOf(true);
	}

	/**
	 * Called by the framework after a cancel, and called directly by onPostExecute as its common
	 * way to dismiss the dialog.
	 */
	protected final void onCancelled() {
		activity.progressDialog.dismiss();
		cancel(true);
	}

	protected final void onPostExecute(Boolean paramBoolean) {
		String str2;
		// A null reply means the request failed or was never sent, so the dialog is dismissed
		// through onCancelled and Error_Connection is shown.
		if (this.activity.jsonData == null) {
			onCancelled();
			NetworkUtils.showToast(Labels.Error_Connection.getValue(),
					this.activity.activityContext);
			return;
		}
		try {
			// A new object replaces labelResponse before any field is read, so values from an
			// earlier login do not carry over. A failure part way through leaves it partly filled.
			NetworkUtils.labelResponse = new InformationResponse();
			Gson gson = new Gson();
			Error arrayOfError[];
			Label arrayOfLabel[];
			ResponseCode arrayOfResponseCode[];
			BalanceBrands arrayOfBalanceBrands[];
			String str1;

			// Any exception from the parsing or field reads below lands in the final catch, which
			// dismisses the dialog and shows Internal_Error.
			str1 = this.activity.jsonData.getString("Errors");
			// Errors, Labels, Error_Codes and Clients_Balance_By_Brand are each read from the
			// reply as text, decoded by Gson into an array, and wrapped as a fixed-size list by
			// Arrays.asList.
			arrayOfError = gson.fromJson(str1, Error[].class);
			NetworkUtils.labelResponse.errors = Arrays.asList(arrayOfError);
			// Login stops unless Errors has exactly one entry whose code equals SUCCESSFUL_CODE.
			// With two entries, the first entry's description is shown. An empty list throws from
			// get(0) and ends in the Internal_Error catch.
			if ((NetworkUtils.labelResponse.errors.size() > 1)
					|| (!NetworkUtils.labelResponse.errors.get(0).getErrorCode()
							.equals(Configurations.SUCCESSFUL_CODE.getValue()))) {
				onCancelled();
				NetworkUtils.showToast((
						NetworkUtils.labelResponse.errors.get(0)
								.getErrorDescription()), this.activity.activityContext);
				return;
			}

			// Each getInt, getBoolean or getString throws when its key is absent or cannot be read
			// as that type, which sends control to the Internal_Error catch.
			NetworkUtils.labelResponse.ttId = this.activity.jsonData
					.getInt("TT_ID");
			NetworkUtils.labelResponse.parentId = this.activity.jsonData.getInt("Parent_ID");
			NetworkUtils.labelResponse.beOwnerId = this.activity.jsonData.getInt("BE_Owner_ID");
			NetworkUtils.labelResponse.beActive = this.activity.jsonData.getBoolean("BE_Active");
			NetworkUtils.labelResponse.currencyId = this.activity.jsonData.getInt("Currency_ID");
			NetworkUtils.labelResponse.contactId = this.activity.jsonData.getInt("Contact_ID");
			NetworkUtils.labelResponse.contactActive = this.activity.jsonData.getBoolean("Contact_Active");
			NetworkUtils.labelResponse.templateId = this.activity.jsonData.getInt("Template_ID");
			NetworkUtils.labelResponse.languageId = this.activity.jsonData.getInt("Language_ID");
			NetworkUtils.labelResponse.userName = this.activity.jsonData.getString("User_Name");
			NetworkUtils.labelResponse.userEmail = this.activity.jsonData.getString("User_Email");
			NetworkUtils.labelResponse.cash = this.activity.jsonData.getBoolean("User_Active");
			NetworkUtils.labelResponse.clientId = this.activity.jsonData.getInt("Client_ID");
			NetworkUtils.labelResponse.clientAlias = this.activity.jsonData.getString("Client_Alias");
			NetworkUtils.labelResponse.clientActive = this.activity.jsonData.getBoolean("Client_Active");
			NetworkUtils.labelResponse.scheduleTimeStart = this.activity.jsonData.getString("Schedule_Time_Start");
			NetworkUtils.labelResponse.scheduleTimeEnd = this.activity.jsonData.getString("Schedule_Time_End");
			NetworkUtils.labelResponse.serverDateTime = this.activity.jsonData.getString("Server_Date_Time");
			NetworkUtils.labelResponse.tzIsoNotation = this.activity.jsonData.getString("TZ_ISO_Notation");
			NetworkUtils.labelResponse.serverTzIsoNotation = this.activity.jsonData.getString("Server_TZ_ISO_Notation");
			NetworkUtils.labelResponse.clcSale = this.activity.jsonData.getInt("CLC_Sale");
			NetworkUtils.labelResponse.credit = this.activity.jsonData.getBoolean("Credit");
			NetworkUtils.labelResponse.cash = this.activity.jsonData.getBoolean("Cash");
			NetworkUtils.labelResponse.btId = this.activity.jsonData.getInt("BT_ID");

			str2 = this.activity.jsonData.getString("Labels");
			arrayOfLabel = gson.fromJson(str2, Label[].class);
			NetworkUtils.labelResponse.labels = Arrays.asList(arrayOfLabel);

			str2 = this.activity.jsonData.getString("Error_Codes");
			arrayOfResponseCode = gson.fromJson(str2,
					ResponseCode[].class);
			NetworkUtils.labelResponse.errorCodes = Arrays.asList(arrayOfResponseCode);

			str2 = this.activity.jsonData.getString("Clients_Balance_By_Brand");
			arrayOfBalanceBrands = gson.fromJson(str2,
					BalanceBrands[].class);
			NetworkUtils.labelResponse.clientsBalanceByBrand = Arrays.asList(arrayOfBalanceBrands);

			// Proceeding needs CLC_Sale equal to 1 and the Credit or the Cash flag set. Anything
			// else shows Error_Login_01.
			if ((NetworkUtils.labelResponse.clcSale == 1)
					&& (MainActivity.isAnyTrue(
							NetworkUtils.labelResponse.credit,
							NetworkUtils.labelResponse.cash))) {

				// The credentials are copied out before the fields are cleared, because clearing
				// would lose them.
				NetworkUtils.userLogin = this.activity.userField.getText()
						.toString();

				NetworkUtils.userPassword = this.activity.passwordField.getText()
						.toString();
				this.activity.userField.setText(Labels.Empty.getValue());

				this.activity.passwordField.setText(Labels.Empty.getValue());
				this.activity.userField.requestFocus();

				// jsonData is reset so that a later run which skips the request because of an
				// empty MAC reports a connection error instead of reusing this reply.
				this.activity.jsonData = null;
				// ClientLoadTask takes over the same progressDialog, which is still open on this
				// path because onCancelled is not called here.
				new ClientLoadTask(this.activity).execute(new Void[0]);
			} else {
				onCancelled();
				NetworkUtils.showToast(Labels.Error_Login_01.getValue(),
						this.activity.activityContext);
			}
		} catch (Exception localException) {
			onCancelled();
			NetworkUtils.showToast(Labels.Internal_Error.getValue(), this.activity.activityContext);
		}
	}

	protected final void onPreExecute() {
		// Cancelling the dialog cancels this task through LoginCancelListener, and the progress
		// bar restarts at 0 on each run.
		this.activity.progressDialog
				.setOnCancelListener(new LoginCancelListener(this));
		this.activity.progressDialog.setProgress(0);
		this.activity.progressDialog.show();
	}

	protected final void onProgressUpdate(Integer[] paramArrayOfInteger) {
		this.activity.progressDialog
				.setProgress(paramArrayOfInteger[0]);
	}
}
