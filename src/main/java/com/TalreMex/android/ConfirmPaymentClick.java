/*
 * Confirms a transactions-report request. It rebuilds the activity's progress dialog and starts a
 * TransactionsReportTask for the stored date range and the activity's pendingIndex. It then closes
 * the dialog this button belongs to.
 */
package com.TalreMex.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;

final class ConfirmPaymentClick implements View.OnClickListener {
	
	final Activities activity;
	final String fromDate;
	final String toDate;
	final AlertDialog dialog;
	
	ConfirmPaymentClick(final Activities inParent, 
							final String from, 
							final String to,
								final AlertDialog d) {
		this.activity = inParent;
		this.fromDate = from;
		this.toDate = to;
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {

		try {

			// progressDialog is rebuilt before the task is created, replacing any earlier one on
			// the activity.
			activity.progressDialog = new ProgressDialog(activity.context);
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog.setMessage(Labels.Processing.getValue());
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.setMax(150);
			// pendingIndex is read at click time, so it holds whatever the selection listeners
			// last stored.
			TransactionsReportTask task = new TransactionsReportTask(activity,
					fromDate, toDate, activity.context,
					activity.pendingIndex);

			task.execute();

		} catch (Exception e) { }
		// Runs after the try block whether or not starting the task threw, so the confirmation
		// dialog closes either way.
		this.dialog.cancel();
		
	}

}
