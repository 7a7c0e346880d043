/*
 * Starts a client balance search. It rebuilds the shared progress dialog that BalanceLoadTask
 * shows in onPreExecute. It then launches the task with the search text, the session's parentId,
 * and the brand code and product id chosen in BrandSpinnerListener.
 */
package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;

final class ProductSearchClick extends HideMenuClickListener {

	final Activities activities;

	ProductSearchClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		this.activities.progressDialog = new ProgressDialog(
				this.activities.context);
		this.activities.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.activities.progressDialog
				.setMessage(Labels.Processing.getValue());
		this.activities.progressDialog.setCancelable(false);
		this.activities.progressDialog.setMax(150);

		// Only text of five or more characters starts a search; shorter text starts no task and
		// leaves the list unchanged.
		if (this.activities.clientSearchText.getText().toString().length() >= 5) {

			new BalanceLoadTask(this.activities, this.activities.context,
					Activities.getCurrentSession().parentId,
					this.activities.clientSearchText.getText().toString(),
					this.activities.selectedTransferValue,
					this.activities.transferProductId).execute();

		}

		NetworkUtils.showToast("Especificar el nombre para una mejor busqueda", this.activities.context);

	}

}
