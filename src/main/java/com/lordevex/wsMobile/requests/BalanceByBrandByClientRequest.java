/*
 * Request for a page of client balances filtered by brand and search text, filled only through
 * setters. toString hands the object to a fresh Gson, so the field names become the JSON keys.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Request for client balances by brand, for transfers.
 */
public class BalanceByBrandByClientRequest implements Serializable {

    /**
     * Primitive fields such as Active and the ids are always serialized, as false or 0 when unset;
     * the String fields Brand_code and Find are left out while null, because Gson skips nulls by
     * default.
     */
    private boolean Active;
    private String Brand_code;
    private String Find;
    private int PT_Id;
    private int PageCount;
    private int PageS;
    private int Parent_Id;
    private char Type;

    public void setActive(boolean value) {
        this.Active = value;
    }

    public void setBrand_code(String value) {
        this.Brand_code = value;
    }

    public void setFind(String value) {
        this.Find = value;
    }

    public void setPT_Id(int value) {
        this.PT_Id = value;
    }

    public void setPageCount(int value) {
        this.PageCount = value;
    }

    public void setPageS(int value) {
        this.PageS = value;
    }

    public void setParent_Id(int value) {
        this.Parent_Id = value;
    }

    public void setType(char value) {
        this.Type = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
