/*
 * Cancels its ExchangeRateTask with interruption when the progress dialog is cancelled;
 * ExchangeRateTask.onPreExecute attaches it to that dialog.
 */
package com.TalreMex.android;

import android.content.DialogInterface;

final class ExchangeRateCancelListener implements DialogInterface.OnCancelListener {

    ExchangeRateCancelListener(ExchangeRateTask paramAsyncTask)
    {
        super();
        owner = paramAsyncTask;
    }

    public final void onCancel(DialogInterface paramDialogInterface)
    {
        owner.cancel(true);
    }

    final ExchangeRateTask owner;
}
