/*
 * Switches the reports screen to the sales report. It sets wcfMethod, shows the period buttons and
 * the header text, and hides the header layout; no request is sent by this click.
 */
package com.TalreMex.android;

import android.view.View;

import com.TalreMex.android.enumerators.Labels;
import com.TalreMex.android.enumerators.WCF_methods;

/**
 * Clase con configuración para la actividad de reportes de venta
 * 
 * @see com.TalreMex.android.HideMenuClickListener
 */
final class SalesReportClickListener extends HideMenuClickListener {

	final Activities activities;

	SalesReportClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activities.setReportsVisible(true);
		activities.wcfMethod = WCF_methods.getSalesReport;
		// Unlike the current-balance and today reports, this report shows the period buttons.
		activities.setPeriodButtonsVisible(true);
		activities.reportHeader.setText(Labels.SalesReport.getValue().toUpperCase());
		activities.reportHeaderLayout.setVisibility(View.GONE);
	}
	
}
