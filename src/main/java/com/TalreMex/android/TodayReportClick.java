/*
 * Opens the ticket recovery screen and asks for a product type for a local report on today's date.
 * Both ends of the date range are the same day.
 */
package com.TalreMex.android;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

final class TodayReportClick extends HideMenuClickListener {

	final Activities activities;

	TodayReportClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		this.activities.menuView.setVisibility(View.GONE);

		this.activities.viewFlipper.setVisibility(View.VISIBLE);

		this.activities.viewFlipper.setDisplayedChild(Arrays.asList(
				NetworkUtils.layoutIds).lastIndexOf(R.layout.ticket_recovery) + 1);

		Calendar cal = Calendar.getInstance();
		// Formatted with the yyyy-MM-dd pattern in the device's default time zone; to reuses the
		// same string.
		String from = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		String to = from;
		activities.showLocalProductTypeDialog(from, to);
	}
}
