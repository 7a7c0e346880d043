/*
 * Checks the sale form in a fixed order and stops at the first failing rule, showing that rule's
 * toast. Only a form that passes every check disables the send button and calls sendTaeSale.
 */
package com.TalreMex.android;

import android.view.View;

import com.TalreMex.android.enumerators.Labels;

final class SaleFormValidationClick extends HideMenuClickListener {

	final Activities activities;

	SaleFormValidationClick(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		// Position 0 counts as no choice, so the first entry of either spinner never passes.
		if (activities.taeBrandSpinner.getSelectedItemPosition() <= 0) {
			activities.showToast(Labels.Validator_Check_Saleform_Product.getValue());
		} else if (activities.taeValueSpinner.getSelectedItemPosition() <= 0) {
			activities.showToast(Labels.Validator_Check_Saleform_Value.getValue());
		}

		else if (activities.phoneEditText.getText().length() < 10) {
			// Only a minimum of 10 characters is enforced; an 11-character number passes this
			// check if the confirmation matches it exactly.
			activities.showToast(Labels.Validator_Check_Phonenumber_Length.getValue());
		}

		else if (activities.confirmPhoneEditText.getText().length() < 10) {
			activities.showToast(Labels.Validator_Check_Phonenumber_Confirmation_Length.getValue());
		}

		else if (activities.phoneEditText.getText().toString().equals(
				activities.confirmPhoneEditText.getText().toString())) {
			// Disabled before sendTaeSale, so a second tap cannot send the same sale again.
			activities.taeSendButton.setEnabled(false);

			activities.sendTaeSale();
			activities.phoneEditText.requestFocus();
		}

		else {
			activities.showToast(Labels.Validator_Check_Phonenumber_Confirmation.getValue());
		}

	}
}
