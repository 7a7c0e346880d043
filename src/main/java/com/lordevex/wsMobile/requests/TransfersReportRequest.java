/*
 * Transfers report query over a date range for one brand; toString returns Gson's JSON of the
 * fields.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Request for the transfers report over a date range.
 */
public class TransfersReportRequest implements Serializable {

    /**
     * Brand_Code and the two date Strings are dropped from the JSON when null; Client_id and PT_id
     * always appear, as 0 if unset.
     */
    private String Brand_Code;
    private int Client_id;
    private String EndDate;
    private int PT_id;
    private String StartDate;

    public void setBrand_Code(String value) {
        this.Brand_Code = value;
    }

    public void setClient_id(int value) {
        this.Client_id = value;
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
