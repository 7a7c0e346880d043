/*
 * Maps a spinner choice back to its numeric key. The selected item's text is looked up among the
 * SparseArray values, and the matching key is stored as the activity's pendingIndex.
 */
package com.TalreMex.android;

import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

final class BrandNameSelectListener extends MenuItemSelectedListener {

	final Activities activities;
	final SparseArray brandNames;

	BrandNameSelectListener(final Activities inParent,
			final SparseArray bNames) {
		super(inParent);
		this.activities = inParent;
		this.brandNames = bNames;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		super.onItemSelected(parent, view, pos, id);

		String selectedBrandName = parent.getItemAtPosition(pos).toString();
		// Linear search in key order: for duplicate names the smallest key wins, and with no match
		// pendingIndex keeps its previous value.
		for (int i = 0; i < this.brandNames.size(); i++) {
			String tmp = (String) this.brandNames.valueAt(i);
			if (tmp.equals(selectedBrandName)) {
				this.activities.pendingIndex = this.brandNames.keyAt(i);
				break;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		super.onNothingSelected(parent);
	}
}
