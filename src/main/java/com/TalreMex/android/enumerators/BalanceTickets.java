/*
 * Pairs each balance ticket kind with a ticket name string and a subproduct type number; the
 * numbers 1 to 6 follow the same order as SubProductTypes.
 */
package com.TalreMex.android.enumerators;

public enum BalanceTickets
{
	TOPUP("Balance", 1), BILL_PAYMENT("BillInvoice", 2),
	CAIC("CaicBalance", 3), BONITA_CARD("BonitaCardBalance", 4),
	TELEVIA("TeleViaBalance", 5), LOTERY("MelateTicketBalance", 6);
	private final String ticketName;
	private final int subproductType;

	private BalanceTickets(String ticketName, int subproductType)
	{
		this.ticketName = ticketName;
		this.subproductType = subproductType;
	}

	public final String getTicketName()
	{
		return ticketName;
	}

	public final int getSubproductType()
	{
		return subproductType;
	}
}
