package com.TalreMex.android;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Clase para evento click en el botón Reset de la actividad de reportes
 */
final class ResetListClickListener extends HideMenuClickListener {

	final Activities activities;

	ResetListClickListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		activities.setReportsVisible(false);
		// Limpia la lista de reportes con un adaptador vacío
		final ReportExpandableAdapter adapter = new ReportExpandableAdapter(
				activities.context, new ArrayList(), new HashMap());
		activities.reportList.setAdapter(adapter);
		activities.reportHeaderLayout.setVisibility(View.VISIBLE);
	}
	
}
