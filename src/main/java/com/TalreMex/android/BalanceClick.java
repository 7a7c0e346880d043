package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.MapsItems.Balance;

import java.util.List;
import java.util.Map;

/**
 * Sends transfers for the balances currently held by the transfers list's adapter.
 */
final class BalanceClick extends HideMenuClickListener {
	
	final Activities activity24;
	
	BalanceClick(final Activities inParent) {
		super(inParent);
		this.activity24 = inParent;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		// Replaces any earlier progressDialog on the activity with a fresh, non-cancelable one.
		this.activity24.progressDialog = new ProgressDialog(
				this.activity24.context);
		this.activity24.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.activity24.progressDialog
				.setMessage(Labels.Processing.getValue());
		this.activity24.progressDialog.setCancelable(false);
		this.activity24.progressDialog.setMax(150);

		// The adapter must be a TransferBalanceAdapter, as BalanceLoadTask installs. Any other
		// type throws ClassCastException. With no adapter set, reading balancesByGroup throws
		// NullPointerException.
		TransferBalanceAdapter ladapter = (TransferBalanceAdapter) this.activity24.transfersList
				.getExpandableListAdapter();
		final Map<String, List<Balance>> balances = ladapter.balancesByGroup;

		TransferTask task = new TransferTask(this.activity24,
				this.activity24.context, balances);
		task.execute();

	}
}
