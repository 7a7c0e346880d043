/*
 * Handles the Current Balance button on the reports screen. It puts the shared Activities object
 * into current-balance mode, hides the period buttons and the header layout, prepares a
 * non-cancelable spinner dialog, and starts a ReportTask for today only.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;
import com.TalreMex.android.enumerators.WCF_methods;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Clase para evento click en el botón Balance Actual de la actividad de reportes
 */
final class CurrentBalanceClickListener extends HideMenuClickListener {

	final Activities activities;

	CurrentBalanceClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activities.setReportsVisible(true);
		// Kept on the shared object after this click, so ReportRefreshClickListener reloads this
		// same report.
		activities.wcfMethod = WCF_methods.getCurrentBalanceReport;
		
		activities.setPeriodButtonsVisible(false);
		activities.reportHeader.setText(Labels.CurrentBalance.getValue().toUpperCase());
		activities.reportHeaderLayout.setVisibility(View.GONE);
		
		activities.progressDialog = new ProgressDialog(activities.context);
		activities.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activities.progressDialog.setMessage(Labels.Processing.getValue());
		activities.progressDialog.setCancelable(false);
		activities.progressDialog.setMax(150);
		
		
		// Start and end get the same yyyy-MM-dd string from the device clock, so the request
		// covers only the current day.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String today = df.format(c.getTime());
		
		ReportTask rt = new ReportTask(activities, today,
				today, activities.wcfMethod, activities.context);
		rt.execute();
	}
	
}
