/*
 * Requests a report for yesterday alone. It prepares the shared progress dialog, then either asks
 * for a product type when the method is the transactions report, or starts a ReportTask directly.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class YesterdayReportClick extends HideMenuClickListener {

	final Activities activities;

	YesterdayReportClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		Calendar cal = Calendar.getInstance();
		// DATE arithmetic rolls over month and year boundaries, so on the first of a month from is
		// the previous month's last day.
		cal.add(Calendar.DATE, -1);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String from = format.format(cal.getTime());
		// A one-day range: from and to are the same date.
		String to = from;

		this.activities.progressDialog = new ProgressDialog(
				this.activities.context);
		
		this.activities.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.activities.progressDialog
				.setMessage(Labels.Processing.getValue());
		this.activities.progressDialog.setCancelable(false);
		this.activities.progressDialog.setMax(150);

		switch (this.activities.wcfMethod) {
		case getTransactionsReport:
			// The transactions report needs a product type first, so only the dates are passed on
			// here.
			activities.showProductTypeDialog(from, to);
			break;
		default:
			// This ReportTask is built without pendingIndex, unlike the one ConfirmSearchClick
			// starts.
			ReportTask task = new ReportTask(this.activities, from,
					to,this.activities.wcfMethod,
					this.activities.context);
			task.execute();
			break;
		}
	}
}
