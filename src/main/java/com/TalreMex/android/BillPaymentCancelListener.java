/*
 * Cancels its BillPaymentTask with interruption when the progress dialog is cancelled;
 * BillPaymentTask.onPreExecute attaches it to that dialog.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class BillPaymentCancelListener implements DialogInterface.OnCancelListener {

    BillPaymentCancelListener(BillPaymentTask paramAsyncTask)
    {
        super();
        owner = paramAsyncTask;
    }

    public final void onCancel(DialogInterface paramDialogInterface)
    {
        owner.cancel(true);
    }

    final BillPaymentTask owner;
}
