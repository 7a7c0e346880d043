package com.TalreMex.android;

import android.view.View;

import com.TalreMex.android.enumerators.Labels;
import com.TalreMex.android.enumerators.WCF_methods;

/**
 * Clase con configuración para la actividad de reportes de transacciones
 * 
 * @see com.TalreMex.android.HideMenuClickListener
 */
final class TransactionsReportClickListener extends HideMenuClickListener {

	final Activities activities;

	TransactionsReportClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activities.setReportsVisible(true);
		// ReportRefreshClickListener routes this method to showProductTypeDialog instead of
		// ReportTask.
		activities.wcfMethod = WCF_methods.getTransactionsReport;
		activities.setPeriodButtonsVisible(true);
		activities.reportHeader.setText(Labels.TransactionsReport.getValue().toUpperCase());
		activities.reportHeaderLayout.setVisibility(View.GONE);
	}
	
}
