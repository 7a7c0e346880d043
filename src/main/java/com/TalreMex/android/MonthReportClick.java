package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Loads a report spanning from one month ago up to today.
 */
final class MonthReportClick extends HideMenuClickListener {

	final Activities activities;

	MonthReportClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String to = format.format(cal.getTime());
		// MONTH arithmetic clamps to a shorter month: on March 31 the start is the last day of
		// February, and the range still ends today.
		cal.add(Calendar.MONTH, -1);
		String from = format.format(cal.getTime());

		this.activities.progressDialog = new ProgressDialog(
				this.activities.context);
		this.activities.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.activities.progressDialog
				.setMessage(Labels.Processing.getValue());
		this.activities.progressDialog.setCancelable(false);
		this.activities.progressDialog.setMax(150);

		// Transactions reports open a dialog first. All other methods run ReportTask directly.
		switch (this.activities.wcfMethod) {
		case getTransactionsReport:
			activities.showProductTypeDialog(from, to);
			break;
		default:
			ReportTask task = new ReportTask(this.activities, from,
					to, this.activities.wcfMethod,
					this.activities.context);
			task.execute();
			break;
		}
	}
}
