package com.TalreMex.android;

import android.view.View;

import com.TalreMex.android.enumerators.Labels;

/**
 * Checks the sale form in a fixed order and shows only the first failing message. Only a fully
 * valid form opens the confirmation dialog.
 */
final class SaleFormValidationClick extends HideMenuClickListener {

	final Activities activity29;

	SaleFormValidationClick(final Activities inParent) {
		super(inParent);
		this.activity29 = inParent;
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		// Position 0 counts as no selection, so the first entry of either spinner is never
		// accepted.
		if (activity29.taeBrandSpinner.getSelectedItemPosition() <= 0) {
			activity29.showToast(Labels.Validator_Check_Saleform_Product.getValue());
		} else if (activity29.taeValueSpinner.getSelectedItemPosition() <= 0) {
			activity29.showToast(Labels.Validator_Check_Saleform_Value.getValue());
		}

		else if (activity29.phoneEditText.getText().length() < 10) {
			// Both numbers need at least 10 characters. Longer input passes this check.
			activity29.showToast(Labels.Validator_Check_Phonenumber_Length.getValue());
		}

		else if (activity29.confirmPhoneEditText.getText().length() < 10) {
			activity29.showToast(Labels.Validator_Check_Phonenumber_Confirmation_Length.getValue());
		}

		else if (activity29.phoneEditText.getText().toString().equals(
				activity29.confirmPhoneEditText.getText().toString())) {
			// The send button is disabled before the dialog opens, so further taps do nothing
			// while it is shown.
			activity29.taeSendButton.setEnabled(false);

			activity29.sendTaeSale();
			activity29.phoneEditText.requestFocus();
		}

		else {
			activity29.showToast(Labels.Validator_Check_Phonenumber_Confirmation.getValue());
		}

	}
}
