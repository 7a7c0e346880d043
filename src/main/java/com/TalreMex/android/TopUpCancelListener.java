package com.TalreMex.android;

import android.content.DialogInterface;

/**
 * Listener de cancelación de tarea asíncrona TAE
 * 
 *
 */
final class TopUpCancelListener implements DialogInterface.OnCancelListener {

    final TopUpTask task;

	/**
     * Setea propietario
     * @param task TopUpTask
     */
    TopUpCancelListener(TopUpTask task) {
        this.task = task;
    }
      
    /**
     * Cancelling the progress dialog cancels the top-up task and may interrupt its running thread.
     */
    @Override  
    public final void onCancel(DialogInterface dialog) {  
        //Cancel the task  
        this.task.cancel(true);
    }  
}
