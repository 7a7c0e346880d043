/*
 * Turns the selected brand name into the activity's transfer brand code and product id by
 * searching the products map. ProductSearchClick later passes these two values to BalanceLoadTask.
 */
package com.TalreMex.android;

import android.view.View;
import android.widget.AdapterView;

import com.lordevex.wsMobile.MapsItems.ProductsDicValue;

import java.util.List;
import java.util.Map;

final class BrandSpinnerListener extends MenuItemSelectedListener {

	final Activities activities;

	BrandSpinnerListener(final Activities inParent) {
		super(inParent);
		this.activities = inParent;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		super.onItemSelected(parent, view, pos, id);

		String brandName = parent.getItemAtPosition(pos).toString();
		// Reset before the search, so an unmatched name leaves the code at "00"; transferProductId
		// is not reset and keeps its earlier value.
		this.activities.selectedTransferValue = "00";

		for (Map.Entry<Integer, List<ProductsDicValue>> pmEntry : Activities
				.getProductsMap().entrySet()) {

			for (ProductsDicValue pdValue : pmEntry.getValue()) {

				if (pdValue.getBrand_Name().equals(brandName)) {

					this.activities.selectedTransferValue = pdValue
							.getBrand_Code();
					this.activities.transferProductId = pdValue.getPT_ID();
					// This break leaves only the inner loop, so a matching name in a later map
					// entry overwrites both values.
					break;
				}
			}

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		super.onNothingSelected(parent);
	}

}
