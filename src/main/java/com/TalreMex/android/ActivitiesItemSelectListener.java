/*
 * Selection listener for the Activities form that passes both selection callbacks unchanged to
 * MenuItemSelectedListener, while also keeping a typed reference to the form.
 */
package com.TalreMex.android;

import android.view.View;
import android.widget.AdapterView;

final class ActivitiesItemSelectListener extends MenuItemSelectedListener {

	/* Fields */
	final Activities activities;

	ActivitiesItemSelectListener(final Activities activitiesForm){
		
		super(activitiesForm);
		this.activities = activitiesForm;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {

		super.onItemSelected(parent, view, position, id);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
		
		super.onNothingSelected(parent);
	}
	
}
