/*
 * Empty expand callback that TransactionsReportTask installs on ticketList; expanding a group
 * triggers nothing further.
 */
package com.TalreMex.android;

import android.widget.ExpandableListView;

final class TransactionsReportGroupExpandListener implements android.widget.ExpandableListView.OnGroupExpandListener {
    TransactionsReportGroupExpandListener(TransactionsReportTask paramAsyncTask)
    {
        super();
        owner = paramAsyncTask;
    }

    public final void onGroupExpand(int paramInt)
    {
    }

    final TransactionsReportTask owner;
}
