package com.TalreMex.android;

import android.view.View;
import android.widget.EditText;

import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.MapsItems.Balance;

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

				// Positions come from the tag set in getChildView. A malformed tag throws and the
				// exception is swallowed. Non-numeric or empty input leaves the stored amount
				// unchanged, and the field shows it again.
				final Balance balance = this.owner.balancesByGroup
						.get(this.owner.groups.get(Integer
								.parseInt(positions[0]))).get(
								Integer.parseInt(positions[1]));
				try {
					balance.setTransaction_Sale_Amount(
							Double.parseDouble(sale.getText().toString()));
				} catch (NumberFormatException e) {
					sale.setText(String.valueOf(balance.getTransaction_Sale_Amount()));
				}
			} else {

				sale.setSelection(0, sale.getText().length());
			}

		} catch (Exception e) {
		}

	}

}
