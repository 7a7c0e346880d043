/*
 * Starts a ReportTask for the stored date range, using the activity's current wcfMethod and
 * pendingIndex. It then cancels the activity's shared result dialog.
 */
package com.TalreMex.android;

import android.view.View;

final class ConfirmSearchClick implements View.OnClickListener {

	final Activities activity;
	
	final String fromDate;
	final String toDate;
	
	ConfirmSearchClick(final Activities inParent, final String inFrom, final String inTo) {
		
		this.activity = inParent;
		this.fromDate = inFrom;
		this.toDate = inTo;
		
	}

	@Override
	public void onClick(View v) {

		try {

			ReportTask task = new ReportTask(this.activity, 
												this.fromDate, 
												this.toDate, 
												this.activity.wcfMethod,
												this.activity.context, 
												this.activity.pendingIndex);
			task.execute();

		} catch (Exception e) {

		}
		// Reached whether or not the task was started.
		activity.resultDialog.cancel();
	}
}
