/*
 * Request assembled field by field through setters and turned into JSON by Gson in toString.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Request for today's report of a subproduct type.
 */
public class ReportTodayRequest implements Serializable {

    private int Client_id;
    private int Lang_id;
    private int SPT_id;
    /**
     * Ticket_Name is the only reference field, so it is the one Gson leaves out when null; the
     * three ids always appear.
     */
    private String Ticket_Name;

    public void setClient_id(int value) {
        this.Client_id = value;
    }

    public void setLang_id(int value) {
        this.Lang_id = value;
    }

    public void setSPT_id(int value) {
        this.SPT_id = value;
    }

    public void setTicket_Name(String value) {
        this.Ticket_Name = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
