/*
 * Spinner selection listener that hides menuBar2 and the keyboard whenever an item is picked,
 * ignoring any exception. The position and id of the picked item are not read, and clearing the
 * selection does nothing.
 */
package com.TalreMex.android;

import android.view.View;
import android.widget.AdapterView;

public class MenuItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final MenuBarActivity activity;

	public MenuItemSelectedListener(MenuBarActivity paramMenuBarActivity) {
		this.activity = paramMenuBarActivity;
	}

	public void onItemSelected(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		try {
			this.activity.menuBar2.setVisibility(View.GONE);
			MenuBarActivity.hideKeyboard(this.activity);
		} catch (Exception localException) {
		}
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
