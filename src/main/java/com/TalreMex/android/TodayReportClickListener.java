package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;
import com.TalreMex.android.enumerators.WCF_methods;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Clase con configuración para la actividad de reportes correspondientes a la
 * fecha actual
 * 
 * @see com.TalreMex.android.HideMenuClickListener
 */
final class TodayReportClickListener extends HideMenuClickListener {

	final Activities activities;

	TodayReportClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activities.setReportsVisible(true);
		// The data comes from showProductTypeDialog, not ReportTask. A later refresh with this method
		// takes ReportTask's default branch.
		activities.wcfMethod = WCF_methods.getReportToday;

		activities.setPeriodButtonsVisible(false);
		activities.progressDialog = new ProgressDialog(activities.context);
		activities.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activities.progressDialog.setMessage(Labels.Processing.getValue());
		activities.progressDialog.setCancelable(false);
		activities.progressDialog.setMax(150);
		
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String today = df.format(c.getTime());
		activities.showProductTypeDialog(today, today);

		activities.reportHeader.setText(Labels.TodayReport.getValue().toUpperCase());
		activities.reportHeaderLayout.setVisibility(View.GONE);
		
	}
	
}
