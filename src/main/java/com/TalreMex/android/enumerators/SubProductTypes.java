/*
 * Numbers the six subproduct kinds 1 to 6, the same codes BalanceTickets carries.
 */
package com.TalreMex.android.enumerators;

public enum SubProductTypes
{
	TAE(1), PagoDeServicios(2), Caic(3), BonitaCard(4), TeleVia(5), Loteria(6);
	
	private final int value;

	private SubProductTypes(int value)
	{
		this.value = value;
	}

	public final int getValue()
	{
		return value;
	}
}
