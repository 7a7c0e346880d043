/*
 * Built through setters and printed by Gson, whose JSON keys are these field names exactly.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Request for the current balance report.
 */
public class CurrentBalanceReportRequest implements Serializable {

    /**
     * A null Brand_Code is dropped from the JSON, while the two ints always appear, as 0 if they
     * were never set.
     */
    private String Brand_Code;
    private int PT_id;
    private int Parent_id;

    public void setBrand_Code(String value) {
        this.Brand_Code = value;
    }

    public void setPT_id(int value) {
        this.PT_id = value;
    }

    public void setParent_id(int value) {
        this.Parent_id = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
