package com.TalreMex.android;

import android.content.DialogInterface;

/**
 * Listener de cancelación de la tarea asíncrona para 
 * realizar transferencias 
 * 
 *
 */
final class TransferCancelListener implements DialogInterface.OnCancelListener {
	
    final TransferTask task;

    /**
	 * Constructor
	 * 
	 * @param transferTask
	 */
	TransferCancelListener(TransferTask transferTask) {
        this.task = transferTask;
    }
      
    /**
     * Cancelling the progress dialog cancels the transfer task, interrupting it if running.
     */
    @Override  
    public final void onCancel(DialogInterface dialog) {  
        //Cancel the task  
        this.task.cancel(true);
    }  
}
