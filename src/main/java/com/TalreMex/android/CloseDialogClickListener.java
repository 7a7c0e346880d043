/*
 * View click listener that cancels the activity's resultDialog, read from the activity at click
 * time.
 */
package com.TalreMex.android;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
	final MenuBarActivity activity;

	CloseDialogClickListener(MenuBarActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		this.activity.resultDialog.cancel();
	}
}
