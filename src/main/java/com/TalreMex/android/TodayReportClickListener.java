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

	final Activities activity7;

	TodayReportClickListener(Activities activities) {
		super(activities);
		this.activity7 = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activity7.setReportsVisible(true);
		// The data comes from showProductTypeDialog, not ReportTask. A later refresh with this method
		// takes ReportTask's default branch.
		activity7.wcfMethod = WCF_methods.getReportToday;

		activity7.setPeriodButtonsVisible(false);
		activity7.progressDialog = new ProgressDialog(activity7.context);
		activity7.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity7.progressDialog.setMessage(Labels.Processing.getValue());
		activity7.progressDialog.setCancelable(false);
		activity7.progressDialog.setMax(150);
		
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String today = df.format(c.getTime());
		activity7.showProductTypeDialog(today, today);

		activity7.reportHeader.setText(Labels.TodayReport.getValue().toUpperCase());
		activity7.reportHeaderLayout.setVisibility(View.GONE);
		
	}
	
}
