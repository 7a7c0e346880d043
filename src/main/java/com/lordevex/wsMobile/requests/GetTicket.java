/*
 * Ticket request whose four values are set independently and serialized by Gson under these field
 * names.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Request for a transaction ticket; subclasses set the ticket name.
 */
public class GetTicket implements Serializable {

    private int Client_ID;
    private int Lang_ID;
    /**
     * Supplier_Folio is a long, so folios beyond the int range still fit, and Gson writes it as a
     * JSON number.
     */
    private long Supplier_Folio;
    private String Ticket_Name;

    public void setClient_ID(int value) {
        this.Client_ID = value;
    }

    public void setLang_ID(int value) {
        this.Lang_ID = value;
    }

    public void setSupplier_Folio(long value) {
        this.Supplier_Folio = value;
    }

    public void setTicket_Name(String value) {
        this.Ticket_Name = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
