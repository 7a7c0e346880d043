/*
 * Preconfigures a GetTicket request with the fixed ticket name "Ticket".
 */
package com.lordevex.wsMobile.requests;

public class GetTopUpTicketRequest extends GetTicket {
	public GetTopUpTicketRequest(){
		
		super.setTicket_Name("Ticket");
	}
}
