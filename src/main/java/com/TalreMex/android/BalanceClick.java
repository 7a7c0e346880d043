/*
 * Starts a balance transfer from the transfers screen. On click it rebuilds the activity's
 * progress dialog and reads the balances map from the list's TransferBalanceAdapter. It then
 * passes that map, keyed by group name, to a TransferTask.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.MapsItems.Balance;

import java.util.List;
import java.util.Map;

final class BalanceClick extends HideMenuClickListener {
	
	final Activities activities;
	
	BalanceClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		// Replaces any earlier progressDialog on the activity with a fresh, non-cancelable one.
		this.activities.progressDialog = new ProgressDialog(
				this.activities.context);
		this.activities.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.activities.progressDialog
				.setMessage(Labels.Processing.getValue());
		this.activities.progressDialog.setCancelable(false);
		this.activities.progressDialog.setMax(150);

		// The adapter read here is the one BalanceLoadTask installs, so the transfer works on the
		// balances from the last successful search.
		TransferBalanceAdapter ladapter = (TransferBalanceAdapter) this.activities.transfersList
				.getExpandableListAdapter();
		final Map<String, List<Balance>> balances = ladapter.balancesByGroup;

		TransferTask task = new TransferTask(this.activities,
				this.activities.context, balances);
		task.execute();

	}
}
