/*
 * Group click handler for the balance list that returns false, which leaves ExpandableListView's
 * own expand and collapse handling in place; the task reference is not read.
 */
package com.TalreMex.android;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

	final BalanceLoadTask task;
	
	GroupClickListener(final BalanceLoadTask inParent) {
		this.task = inParent;
	}
	
	@Override
	public boolean onGroupClick(final ExpandableListView parent, 
									final View v, 
										final int groupPosition, 
											final long id) {
		return false;
	}
}
