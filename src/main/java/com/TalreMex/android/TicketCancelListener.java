package com.TalreMex.android;

import android.content.DialogInterface;

/**
 * Listener de cancelación de la tarea asíncrona
 * para llamar servicio que recibe la imagen de un ticket y para
 * mostrarla en un cuadro de dialogo para su impresión
 * 
 *
 */
final class TicketCancelListener implements DialogInterface.OnCancelListener {

    final TicketTask task;

	/**
     * Setea propietario
     * @param task TicketTask
     */
    TicketCancelListener(TicketTask task) {
    	this.task = task;
    }
    
    /**
     * Cancelling the progress dialog cancels the ticket task with interruption. onCancelled then
     * dismisses the dialog.
     */
    @Override  
    public final void onCancel(DialogInterface dialog) {
        //Cancel the task  
    	this.task.cancel(true);
    }  
}
