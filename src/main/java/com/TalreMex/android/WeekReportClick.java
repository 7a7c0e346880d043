/*
 * Requests a report for the last seven days up to today. It builds the date range and prepares the
 * shared progress dialog. It then either asks for a product type when the method is the
 * transactions report, or starts a ReportTask directly.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class WeekReportClick extends HideMenuClickListener {

	final Activities activities;

	WeekReportClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -7);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String from = format.format(cal.getTime());

		// Adding 7 back returns the calendar to today, so from falls exactly seven days before to.
		cal.add(Calendar.DATE, 7);
		String to = format.format(cal.getTime());

		this.activities.progressDialog = new ProgressDialog(
				this.activities.context);
		

		this.activities.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.activities.progressDialog
				.setMessage(Labels.Processing.getValue());
		this.activities.progressDialog.setCancelable(false);
		this.activities.progressDialog.setMax(150);

		switch (this.activities.wcfMethod) {
		// The transactions report needs a product type first, so only the dates are passed on
		// here.
		case getTransactionsReport:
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
