package com.TalreMex.android;

import android.app.ProgressDialog;
import android.view.View;

import com.TalreMex.android.enumerators.Labels;

final class ProductSearchClick extends HideMenuClickListener {

	final Activities activity23;

	ProductSearchClick(final Activities inParent) {
		super(inParent);
		this.activity23 = inParent;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The dialog must exist before the task starts, because BalanceLoadTask.onPreExecute
		// attaches its cancel listener to it and shows it.
		this.activity23.progressDialog = new ProgressDialog(
				this.activity23.context);
		this.activity23.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.activity23.progressDialog
				.setMessage(Labels.Processing.getValue());
		this.activity23.progressDialog.setCancelable(false);
		this.activity23.progressDialog.setMax(150);

		// A search runs only with at least five characters of text. Shorter input starts no task.
		if (this.activity23.clientSearchText.getText().toString().length() >= 5) {

			new BalanceLoadTask(this.activity23, this.activity23.context,
					Activities.getCurrentSession().parentId,
					this.activity23.clientSearchText.getText().toString(),
					this.activity23.selectedTransferValue,
					this.activity23.transferProductId).execute();

		}

		// This toast is shown on every click, whether or not the search ran.
		NetworkUtils.showToast("Especificar el nombre para una mejor busqueda", this.activity23.context);

	}

}
