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

	final Activities activity5;

	TransactionsReportClickListener(Activities activities) {
		super(activities);
		this.activity5 = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activity5.setReportsVisible(true);
		// ReportRefreshClickListener routes this method to showProductTypeDialog instead of
		// ReportTask.
		activity5.wcfMethod = WCF_methods.getTransactionsReport;
		activity5.setPeriodButtonsVisible(true);
		activity5.reportHeader.setText(Labels.TransactionsReport.getValue().toUpperCase());
		activity5.reportHeaderLayout.setVisibility(View.GONE);
	}
	
}
