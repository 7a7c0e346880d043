/*
 * Collects everything one bill payment carries, from client and user identity through device
 * identifiers to product, amount and reference, each stored by its own setter. toString turns the
 * object into JSON with Gson under these field names. Every setter only assigns, and nothing here
 * validates an amount, id or string, so any checking must happen before the values are set.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Bill payment sale request.
 */
public class billPaymentRequest implements Serializable {

    private int BEOwnerID;
    /**
     * BillingReferenceParity is an int that is sent as given; its range is not checked here.
     */
    private int BillingReferenceParity;
    private int ClientID;
    private int CurrencyID;
    private String IMEI;
    private String MACAddress;
    private int ParentID;
    /**
     * ProductAmount is a double, so Gson writes it as a JSON number, for example 150.0 for 150.
     */
    private double ProductAmount;
    private String ProductCode;
    private String Reference;
    /**
     * STraceIP and STracePort are separate fields: the port is always serialized, as 0 if unset,
     * while a null IP is left out.
     */
    private String STraceIP;
    private int STracePort;
    private int TTID;
    private String UserLogin;
    private String UserPassword;

    public void setBEOwnerID(int value) {
        this.BEOwnerID = value;
    }

    public void setBillingReferenceParity(int value) {
        this.BillingReferenceParity = value;
    }

    public void setClientID(int value) {
        this.ClientID = value;
    }

    public void setCurrencyID(int value) {
        this.CurrencyID = value;
    }

    public void setIMEI(String value) {
        this.IMEI = value;
    }

    public void setMACAddress(String value) {
        this.MACAddress = value;
    }

    public void setParentID(int value) {
        this.ParentID = value;
    }

    public void setProductAmount(double value) {
        this.ProductAmount = value;
    }

    public void setProductCode(String value) {
        this.ProductCode = value;
    }

    public void setReference(String value) {
        this.Reference = value;
    }

    public void setSTraceIP(String value) {
        this.STraceIP = value;
    }

    public void setSTracePort(int value) {
        this.STracePort = value;
    }

    public void setTTID(int value) {
        this.TTID = value;
    }

    public void setUserLogin(String value) {
        this.UserLogin = value;
    }

    public void setUserPassword(String value) {
        this.UserPassword = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
