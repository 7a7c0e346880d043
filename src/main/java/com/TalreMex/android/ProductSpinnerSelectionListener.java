/*
 * When a brand is picked, rebuilds the amount spinner with the amounts offered for that brand. It
 * walks the TAE list in the shared products map and collects each distinct product alias whose
 * brand name matches the chosen text. Only aliases that parse as numbers are kept, sorted
 * ascending and shown as decimal strings. The amount label goes first when one is configured.
 */
package com.TalreMex.android;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.TalreMex.android.enumerators.Labels;
import com.TalreMex.android.enumerators.SubProductTypes;
import com.lordevex.wsMobile.MapsItems.ProductsDicValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ProductSpinnerSelectionListener extends MenuItemSelectedListener {
	final Activities activities;

	ProductSpinnerSelectionListener(Activities activities) {
		super(activities);
		this.activities = activities;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemSelected(parent, view, position, id);
		String selectedValue = parent.getItemAtPosition(position).toString();

		// Setting Subproducts
		ArrayAdapter<String> dataAdapterAmount;
		ArrayList<String> listAmount = new ArrayList<String>();

		String amountLabel = Labels.T_Amount.getValue();
		// A label equal to the Empty label counts as absent, so no heading row is added.
		if (amountLabel.equals(Labels.Empty.getValue())) {
			amountLabel = null;
		}
		if (amountLabel != null) {
			listAmount.add(amountLabel);
		}

		// Add items to spinner list

		if (Activities.getProductsMap() != null) {
			// Each nested check guards the next lookup, so a missing or empty map, or a missing or
			// empty TAE list, leaves just the label.
			if (!Activities.getProductsMap().isEmpty()) {
				if (Activities.getProductsMap().get(
						SubProductTypes.TAE.getValue()) != null) {

					if (!Activities.getProductsMap()
							.get(SubProductTypes.TAE.getValue()).isEmpty()) {
						for (ProductsDicValue prod : Activities
								.getProductsMap().get(
										SubProductTypes.TAE.getValue())) {

							// Brand matching ignores case, and repeated aliases are skipped: two
							// products aliased 50 for one brand give one entry.
							if ((((ProductsDicValue) prod).getBrand_Name())
									.equalsIgnoreCase(selectedValue)
									&& !listAmount
											.contains(((ProductsDicValue) prod)
													.getProduct_Allias()))
								listAmount.add(((ProductsDicValue) prod)
										.getProduct_Allias());

						}
					}

				}
			}
		}
		// Creating adapter for spinner

		ArrayList<Double> orderedDoubleListAmount = new ArrayList<Double>();
		ArrayList<String> orderedStringAmountS = new ArrayList<String>();
		for (String s : listAmount)
			try {
				// The label and any non-numeric alias fail to parse and are dropped silently,
				// which is why the label is added again below.
				orderedDoubleListAmount.add(Double.parseDouble(s));
			} catch (Exception exc) {

			}
		Collections.sort(orderedDoubleListAmount);
		// The amount label, when there is one, is re-added so it stays at the top.
		if (amountLabel != null) {
			orderedStringAmountS.add(amountLabel);
		}
		// Values are printed as doubles after a numeric sort: aliases "100", "20", "50" become
		// "20.0", "50.0", "100.0".
		for (Double d : orderedDoubleListAmount)
			orderedStringAmountS.add(String.valueOf(d.doubleValue()));

		dataAdapterAmount = new ArrayAdapter<String>(activities.context,
				android.R.layout.simple_spinner_item, orderedStringAmountS);
		// Drop down layout style - list view with radio button
		dataAdapterAmount
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		activities.taeValueSpinner.setAdapter(dataAdapterAmount);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		super.onNothingSelected(parent);
	}

}
