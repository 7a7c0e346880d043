package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * Contains values returned by WS when Getting Bill ticket transaction
 */
public class GetBillTicketResponse implements Serializable {
	/**
	 * Null until the setter runs; the setter accepts any value, including null or empty.
	 */
	private String getBillTicketResult;

	public String getGetBillTicketResult() {
		return getBillTicketResult;
	}

	public void setGetBillTicketResult(String getBillTicketResult) {
		this.getBillTicketResult = getBillTicketResult;
	}
}
