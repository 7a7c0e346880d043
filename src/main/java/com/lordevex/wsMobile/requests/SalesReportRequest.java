/*
 * Sales report query whose dates travel as Strings, so their format is whatever the caller
 * supplies; Gson writes each field under its own name.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Request for the sales report over a date range.
 */
public class SalesReportRequest implements Serializable {

    private int Child_id;
    private int Client_id;
    /**
     * CreditStatus is a primitive boolean and is always sent, so leaving it unset gives the same
     * JSON as setting it to false.
     */
    private boolean CreditStatus;
    /**
     * EndDate and StartDate are left out of the JSON while they are null.
     */
    private String EndDate;
    private int PT_id;
    private String StartDate;

    public void setChild_id(int value) {
        this.Child_id = value;
    }

    public void setClient_id(int value) {
        this.Client_id = value;
    }

    public void setCreditStatus(boolean value) {
        this.CreditStatus = value;
    }

    public void setEndDate(String value) {
        this.EndDate = value;
    }

    public void setPT_id(int value) {
        this.PT_id = value;
    }

    public void setStartDate(String value) {
        this.StartDate = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
