/*
 * Empties the report list by installing a ReportExpandableAdapter built from an empty list and an
 * empty map, then returns the activity to its menu.
 */
package com.TalreMex.android;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

final class ClearResultsClick extends HideMenuClickListener {

	final Activities activities;

	ClearResultsClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		ReportExpandableAdapter adapter = new ReportExpandableAdapter(
				this.activities.context, new ArrayList(),
				new HashMap());
		this.activities.reportList.setAdapter(adapter);
		this.activities.showMenu();
	}
}
