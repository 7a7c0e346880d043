/*
 * Preconfigures a GetTicket request whose ticket name is TicketNames.SERVICES as a string.
 */
package com.lordevex.wsMobile.requests;

import com.TalreMex.android.enumerators.TicketNames;

public class GetBillTicketRequest extends GetTicket {
	public GetBillTicketRequest() {
		
		super.setTicket_Name(TicketNames.SERVICES.toString());
	}
}
