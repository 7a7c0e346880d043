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

	final Activities activity3;

	CurrentBalanceClickListener(Activities activities) {
		super(activities);
		this.activity3 = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activity3.setReportsVisible(true);
		activity3.wcfMethod = WCF_methods.getCurrentBalanceReport;
		
		// No date selection: the current balance is always requested for today only.
		activity3.setPeriodButtonsVisible(false);
		activity3.reportHeader.setText(Labels.CurrentBalance.getValue().toUpperCase());
		activity3.reportHeaderLayout.setVisibility(View.GONE);
		
		// A fresh progress dialog is stored on the activity before the task starts.
		activity3.progressDialog = new ProgressDialog(activity3.context);
		activity3.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity3.progressDialog.setMessage(Labels.Processing.getValue());
		activity3.progressDialog.setCancelable(false);
		activity3.progressDialog.setMax(150);
		
		
		Calendar c = Calendar.getInstance();
		// The date uses yyyy-MM-dd in the device's default locale and time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String today = df.format(c.getTime());
		
		// The same date is passed as begin and end, so the range covers only today.
		ReportTask rt = new ReportTask(activity3, today,
				today, activity3.wcfMethod, activity3.context);
		rt.execute();
	}
	
}
