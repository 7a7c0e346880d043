package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * Contains values returned by WS when Getting TopUp ticket transaction
 */
public class GetTopUpTicketResponse implements Serializable {

	/**
	 * Null until the setter runs; the setter accepts any value, including null or empty.
	 */
	private String getTopUpTicketResult;

	public String getGetTopUpTicketResult() {
		return getTopUpTicketResult;
	}

	public void setGetTopUpTicketResult(String getTopUpTicketResult) {
		this.getTopUpTicketResult = getTopUpTicketResult;
	}
}
