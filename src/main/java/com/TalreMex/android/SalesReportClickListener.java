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

	final Activities activity4;

	SalesReportClickListener(Activities activities) {
		super(activities);
		this.activity4 = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activity4.setReportsVisible(true);
		activity4.wcfMethod = WCF_methods.getSalesReport;
		// No request starts here; wcfMethod decides what ReportRefreshClickListener requests
		// later.
		activity4.setPeriodButtonsVisible(true);
		activity4.reportHeader.setText(Labels.SalesReport.getValue().toUpperCase());
		activity4.reportHeaderLayout.setVisibility(View.GONE);
	}
	
}
