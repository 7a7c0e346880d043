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

	final Activities activity11;

	ReportRefreshClickListener(Activities activities) {
		super(activities);
		this.activity11 = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		final String beginDateString;
		final String endDateString;
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		final String today = df.format(c.getTime());

		// Each refresh replaces the activity's progress dialog with a new one.
		activity11.progressDialog = new ProgressDialog(activity11.context);
		activity11.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity11.progressDialog.setMessage(Labels.Processing.getValue());
		activity11.progressDialog.setCancelable(false);
		activity11.progressDialog.setMax(150);
		// wcfMethod must be set by a report listener first, since a null value makes the switch
		// throw. Both branches query today only, regardless of the report chosen.
		switch (activity11.wcfMethod) {

		case getTransactionsReport:
			beginDateString = today;
			endDateString = today;
			activity11.showProductTypeDialog(beginDateString, endDateString);
			break;
		default:
			beginDateString = today;
			endDateString = today;
			ReportTask rt = new ReportTask(activity11, beginDateString,
					endDateString, activity11.wcfMethod, activity11.context);
			rt.execute();
			break;
		}

	}
	
}
