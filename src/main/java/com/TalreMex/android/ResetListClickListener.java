package com.TalreMex.android;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Clase para evento click en el botón Reset de la actividad de reportes
 */
final class ResetListClickListener extends HideMenuClickListener {

	final Activities activity8;

	ResetListClickListener(Activities activities) {
		super(activities);
		this.activity8 = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activity8.setReportsVisible(false);
		// Limpia la lista de reportes con un adaptador vacío
		final ReportExpandableAdapter adapter = new ReportExpandableAdapter(
				activity8.context, new ArrayList(), new HashMap());
		activity8.reportList.setAdapter(adapter);
		activity8.reportHeaderLayout.setVisibility(View.VISIBLE);
	}
	
}
