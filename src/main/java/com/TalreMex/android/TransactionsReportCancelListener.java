/*
 * Cancels its TransactionsReportTask with interruption when the progress dialog is cancelled;
 * TransactionsReportTask.onPreExecute attaches it to that dialog.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class TransactionsReportCancelListener implements DialogInterface.OnCancelListener {

    TransactionsReportCancelListener(TransactionsReportTask paramAsyncTask)
    {
        super();
        owner = paramAsyncTask;
    }

    public final void onCancel(DialogInterface paramDialogInterface)
    {
        owner.cancel(true);
    }

    final TransactionsReportTask owner;
}
