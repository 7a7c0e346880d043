/*
 * Collapse listener for the balance list that does nothing when a group closes; it only holds the
 * loading task.
 */
package com.TalreMex.android;

import android.widget.ExpandableListView;

final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	
	final BalanceLoadTask task;
	
	GroupCollapseListener(final BalanceLoadTask inParent) {
		this.task = inParent;
	}

	@Override
	public void onGroupCollapse(final int groupPosition) { }
}
