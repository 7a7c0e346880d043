/*
 * One transfer line holding sale and internal amounts plus the ids and brand code it belongs to.
 * The fields are public and also have setters, so they can be filled either way, and each write
 * replaces the previous value with no check.
 */
package com.lordevex.wsMobile.requests;

import java.io.Serializable;

/**
 * One balance transfer to a client; every field is written as an XML element of the transfer.
 */
public class transferItems implements Serializable {

    /**
     * The sale and internal amounts are independent doubles; nothing here keeps them consistent or
     * non-negative.
     */
    public double Transaction_Sale_Amount;
    public double Transaction_Internal_Amount;
    public int TT_ID;
    public int BE_Owner_ID;
    public int Client_ID;
    public int Parent_ID;
    public int Currency_ID;
    /**
     * BrandCode is the only reference field and stays null until it is set.
     */
    public String BrandCode;
    public int PT_ID;

    public void setTransaction_Sale_Amount(double value) {
        this.Transaction_Sale_Amount = value;
    }

    public void setTransaction_Internal_Amount(double value) {
        this.Transaction_Internal_Amount = value;
    }

    public void setTT_ID(int value) {
        this.TT_ID = value;
    }

    public void setBE_Owner_ID(int value) {
        this.BE_Owner_ID = value;
    }

    public void setClient_ID(int value) {
        this.Client_ID = value;
    }

    public void setParent_ID(int value) {
        this.Parent_ID = value;
    }

    public void setCurrency_ID(int value) {
        this.Currency_ID = value;
    }

    public void setBrandCode(String value) {
        this.BrandCode = value;
    }

    public void setPT_ID(int value) {
        this.PT_ID = value;
    }
}
