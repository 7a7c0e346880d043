/*
 * Empty collapse callback that TransactionsReportTask installs on ticketList; collapsing a group
 * triggers nothing further.
 */
package com.TalreMex.android;

import android.widget.ExpandableListView;

final class TransactionsReportGroupCollapseListener implements android.widget.ExpandableListView.OnGroupCollapseListener {
    TransactionsReportGroupCollapseListener(TransactionsReportTask paramAsyncTask)
    {
        super();
        owner = paramAsyncTask;
    }

    public final void onGroupCollapse(int paramInt)
    {
    }

    final TransactionsReportTask owner;
}
