/*
 * Holds each ticket kind's name string; toString is overridden to return it, so printing a
 * constant yields that name.
 */
package com.TalreMex.android.enumerators;

public enum TicketNames
{
	TELEVIA("TeleVia"), MINUMERAZO("MiNumerazoTicket"), MELATE("MelateTicket"),
	CAIC("Caic"), BONITACARD("BonitaCard"), SERVICES("Services");
	
	private final String value;
	
	private TicketNames(String value)
	{
		this.value = value;
	}
	
	@Override
	public final String toString()
	{
		return value;
	}
	
	public final String getValue()
	{
		return value;
	}
}
