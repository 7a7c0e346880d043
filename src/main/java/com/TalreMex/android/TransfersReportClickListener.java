package com.TalreMex.android;

import android.view.View;

import com.TalreMex.android.enumerators.Labels;
import com.TalreMex.android.enumerators.WCF_methods;

/**
 * Clase con configuración para la actividad de reportes de transferencias
 * 
 * @see com.TalreMex.android.HideMenuClickListener
 */
final class TransfersReportClickListener extends HideMenuClickListener {

	final Activities activity6;

	TransfersReportClickListener(Activities activities) {
		super(activities);
		this.activity6 = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activity6.setReportsVisible(true);
		activity6.wcfMethod = WCF_methods.getTransfersReport;
		// No request starts here; a later refresh sends this method through ReportTask.
		activity6.setPeriodButtonsVisible(true);
		activity6.reportHeader.setText(Labels.TransfersReport.getValue().toUpperCase());
		activity6.reportHeaderLayout.setVisibility(View.GONE);
	}
	
}
