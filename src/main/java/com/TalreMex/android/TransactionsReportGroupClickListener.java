/*
 * Returns false for every group tap in the transactions report, so the list still collapses or
 * re-expands the tapped group itself.
 */
package com.TalreMex.android;

import android.view.View;
import android.widget.ExpandableListView;

final class TransactionsReportGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {

    TransactionsReportGroupClickListener(TransactionsReportTask paramAsyncTask)
    {
        super();
        owner = paramAsyncTask;
    }

    public final boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong)
    {
        return false;
    }

    final TransactionsReportTask owner;
}
