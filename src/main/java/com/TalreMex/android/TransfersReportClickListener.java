/*
 * Switches the reports screen to the transfers report. It stores the method, shows the period
 * buttons and header text, and hides the header layout; loading happens later, for example through
 * the refresh button's ReportTask branch.
 */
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

	final Activities activities;

	TransfersReportClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activities.setReportsVisible(true);
		activities.wcfMethod = WCF_methods.getTransfersReport;
		// Same screen setup as the sales and transactions reports; only the method and the header
		// differ.
		activities.setPeriodButtonsVisible(true);
		activities.reportHeader.setText(Labels.TransfersReport.getValue().toUpperCase());
		activities.reportHeaderLayout.setVisibility(View.GONE);
	}
	
}
