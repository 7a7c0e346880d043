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

	final Activities activity14;

	MonthReportClick(final Activities inParent) {
		super(inParent);
		this.activity14 = inParent;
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

		this.activity14.progressDialog = new ProgressDialog(
				this.activity14.context);
		this.activity14.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.activity14.progressDialog
				.setMessage(Labels.Processing.getValue());
		this.activity14.progressDialog.setCancelable(false);
		this.activity14.progressDialog.setMax(150);

		// Transactions reports open a dialog first. All other methods run ReportTask directly.
		switch (this.activity14.wcfMethod) {
		case getTransactionsReport:
			activity14.showProductTypeDialog(from, to);
			break;
		default:
			ReportTask task = new ReportTask(this.activity14, from,
					to, this.activity14.wcfMethod,
					this.activity14.context);
			task.execute();
			break;
		}
	}
}
