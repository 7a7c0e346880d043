/*
 * Fetches a ticket's text for a provider folio in the background and shows it afterwards.
 * onPreExecute attaches a TicketCancelListener to the activity's progressDialog and shows it, so
 * that dialog must be set on the activity before execute. doInBackground checks connectivity,
 * builds a GetTopUpTicketRequest from the current session and the folio, and calls the web client.
 * onPostExecute dismisses the dialog and, unless the text equals the empty label, opens the result
 * dialog or the ticket dialog according to printMode.
 */
package com.TalreMex.android;

import android.os.AsyncTask;

import com.TalreMex.android.enumerators.Configurations;
import com.TalreMex.android.enumerators.Labels;
import com.lordevex.wsMobile.WcfClient;
import com.lordevex.wsMobile.requests.GetTopUpTicketRequest;
import com.lordevex.wsMobile.responses.TransactionResponse;

/**
 * 
 * Tarea asíncrona para llamar servicio que recibe la imagen de 
 * un ticket y mostrarla en un cuadro de dialogo para su impresión
 * 
 *
 */
final class TicketTask extends AsyncTask<Object, Integer, Object> {  
        
	   /**
	    * Set to the empty label when there is no network, which makes onPostExecute show nothing;
	    * otherwise it holds what getTopUpTicket returned.
	    */
	   String ticketText = null;
	   TransactionResponse response;
       boolean printMode;
       
	   final Activities activity;
	   
	   public TicketTask(Activities activity, TransactionResponse response){
		   this.activity = activity;
	       this.response = response;
	       // False sends the ticket to showResultDialog together with the success label and the
	       // folio line.
	       this.printMode = false;
	   }

	   /**
	    * The byte's value is never read; choosing this overload is what turns print mode on.
	    */
	   public TicketTask(Activities activity, TransactionResponse response, byte i){
		   this.activity = activity;
	       this.response = response;
	       this.printMode = true;
	   }
	   
       @Override  
       protected Object doInBackground(Object... arg0) {  
       	
    	   this.publishProgress(0);

    	   if(!NetworkUtils.isNetworkConnected(this.activity.context))
		   {
			    this.ticketText = Labels.Empty.getValue();
			    
			    this.publishProgress(100);
			    
		        return false;
		   }
    	   
    	   GetTopUpTicketRequest ticketRequest = new GetTopUpTicketRequest();
    	   ticketRequest.setClient_ID(Activities.getCurrentSession().clientId);
    	   ticketRequest.setLang_ID(Activities.getCurrentSession().languageId);
    	   // Long.parseLong throws NumberFormatException if the folio is not a number, and nothing
    	   // in this method catches it.
    	   ticketRequest.setSupplier_Folio(Long.parseLong(response.getProviderFolio()));
    	   
	       this.activity.webClient = new WcfClient(this.activity.context);
	       this.ticketText = this.activity.webClient.getTopUpTicket(ticketRequest);
	       
	       this.publishProgress(100);
	       
	       return true;
       }  
       
       @Override  
       protected void onCancelled() {  
    	   this.activity.progressDialog.dismiss();
    	   this.cancel(true);
       }
       
       @Override  
       protected void onPreExecute() {  
    	   this.activity.progressDialog.setOnCancelListener(new TicketCancelListener(this));
    	   this.activity.progressDialog.setProgress(0);
    	   this.activity.progressDialog.show();
       }  
         
       @Override  
       protected void onProgressUpdate(Integer... values) {    	        
    	   this.activity.progressDialog.setProgress(values[0]);
       }
         
       @Override  
       protected void onPostExecute(Object result) {  
    	   // onCancelled is reused here to dismiss the progress dialog before any result dialog
    	   // opens.
    	   this.onCancelled();
    	   
	       if(!Labels.Empty.getValue().equals(this.ticketText)){
	    	   // The folio line is the Folio label, the Colon label and the folio, kept on the
	    	   // activity as logBuilder.
	    	   StringBuilder builder = new StringBuilder();
	    	   builder.append(Labels.Folio.getValue());
	    	   builder.append(Labels.Colon.getValue());
	    	   builder.append(this.response.getProviderFolio());
	    	   this.activity.logBuilder = builder;
	    	   
	    	   StringBuilder builder2 = new StringBuilder();
	    	   // The Ticket_TAE_ value followed by the folio is passed as the last argument of
	    	   // whichever dialog is shown.
	    	   builder2.append(Configurations.Ticket_TAE_.getValue());
	    	   builder2.append(this.response.getProviderFolio());
	    	   
	    	   if(!this.printMode)
	    	   {
	    		   this.activity.showResultDialog(Labels.SuccessfulTrans.getValue(), this.activity.logBuilder.toString(), this.ticketText, builder2.toString());
	    	   }
	    	   else
	    	   {
	    		   this.activity.showTicketDialog(this.ticketText, builder2.toString());
	    	   }
       
	       }
       }
     }
