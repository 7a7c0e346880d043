package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Loads a report spanning from seven days ago up to today, using the activity's selected report
 * method.
 */
final class WeekReportClick extends HideMenuClickListener {

	final Activities activity13;

	WeekReportClick(final Activities inParent) {
		super(inParent);
		this.activity13 = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -7);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String from = format.format(cal.getTime());

		// Adding the 7 days back restores today. On the 10th, from is the 3rd and to is the 10th.
		cal.add(Calendar.DATE, 7);
		String to = format.format(cal.getTime());

		this.activity13.progressDialog = new ProgressDialog(
				this.activity13.context);
		

		this.activity13.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.activity13.progressDialog
				.setMessage(Labels.Processing.getValue());
		this.activity13.progressDialog.setCancelable(false);
		this.activity13.progressDialog.setMax(150);

		// Transactions reports open a dialog first. All other methods run ReportTask directly.
		switch (this.activity13.wcfMethod) {
		case getTransactionsReport:
			activity13.showProductTypeDialog(from, to);
			break;
		default:
			ReportTask task = new ReportTask(this.activity13, from,
					to,this.activity13.wcfMethod,
					this.activity13.context);
			task.execute();
			break;
		}
	}
}
