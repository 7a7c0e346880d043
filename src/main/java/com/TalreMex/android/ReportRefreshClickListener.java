/*
 * Reloads the report selected on the shared Activities object for today's date. The transactions
 * report goes through showProductTypeDialog. Every other method, including the one left by the
 * today report, starts a ReportTask.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Clase para evento click en el botón refresh de la actividad de reportes
 */
final class ReportRefreshClickListener extends HideMenuClickListener {

	final Activities activities;

	ReportRefreshClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		final String beginDateString;
		final String endDateString;
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		final String today = df.format(c.getTime());

		// A new dialog is built on each click and stored on the shared object, replacing the
		// previous one.
		activities.progressDialog = new ProgressDialog(activities.context);
		activities.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activities.progressDialog.setMessage(Labels.Processing.getValue());
		activities.progressDialog.setCancelable(false);
		activities.progressDialog.setMax(150);
		// Branches on whatever report the last report button stored. Both branches pass today as
		// the start and the end date.
		switch (activities.wcfMethod) {

		case getTransactionsReport:
			beginDateString = today;
			endDateString = today;
			activities.showProductTypeDialog(beginDateString, endDateString);
			break;
		default:
			beginDateString = today;
			endDateString = today;
			ReportTask rt = new ReportTask(activities, beginDateString,
					endDateString, activities.wcfMethod, activities.context);
			rt.execute();
			break;
		}

	}
	
}
