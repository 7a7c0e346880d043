/*
 * Expand listener for the balance list that does nothing when a group opens; it only holds the
 * loading task.
 */
package com.TalreMex.android;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final BalanceLoadTask task;
	
	GroupExpandListener(final BalanceLoadTask inParent) {
		this.task = inParent;
	}
	
	@Override
	public void onGroupExpand(final int groupPosition) { }
}
