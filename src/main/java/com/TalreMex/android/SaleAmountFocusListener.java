package com.TalreMex.android;

import android.view.View;
import android.widget.EditText;

import com.TalreMex.android.enumerators.Labels;

/**
 * Writes an edited amount back to its Balance when the field loses focus, and selects all text
 * when it gains focus.
 */
final class SaleAmountFocusListener implements View.OnFocusChangeListener {

	final TransferBalanceAdapter owner;

	SaleAmountFocusListener(final TransferBalanceAdapter transferBalanceAdapter) {
		
		this.owner = transferBalanceAdapter;
	}

	public final void onFocusChange(final View v, final boolean hasFocus) {

		try {

			final EditText sale = (EditText) v;
			final String informationTag = (String) sale.getTag();
			final String[] positions = informationTag.split(Labels.New_Line.getValue());

			if (!hasFocus) {

				// Positions come from the tag set in getChildView. Non-numeric input or a
				// malformed tag throws, the exception is swallowed, and the stored amount is left
				// unchanged.
				this.owner.balancesByGroup
						.get(this.owner.groups.get(Integer
								.parseInt(positions[0]))).get(
								Integer.parseInt(positions[1]))
						.setTransaction_Sale_Amount(
								Double.parseDouble(sale.getText().toString()));
			} else {

				sale.setSelection(0, sale.getText().length());
			}

		} catch (Exception e) {
		}

	}

}
