/*
 * Holds the inputs of a top-up request as fifteen plain mutable fields, each with one getter and
 * one setter, and renders itself as JSON through toString. No setter validates or converts its
 * value, so whatever the caller stores is exactly what gets serialized. Gson maps fields by name,
 * so each JSON key is the field name as spelled here, capitals and underscores included, and
 * renaming a field changes its key. Every field appears in that JSON, UserPassword included.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

public class topUpRequest2 implements Serializable {

    /**
     * Unset int fields serialize as 0 and the unset double as 0.0. Gson skips null fields by
     * default, so an unset String yields no key at all.
     */
    private int BEOwnerID;
    private String Brand_Code;
    private String CellNumber;
    private int ClientID;
    private int CurrencyID;
    private String IMEI;
    private String MACAddress;
    private int ParentID;
    private double ProductAmount;
    private String ProductCode;
    private String STraceIP;
    private int STracePort;
    private int TTID;
    private String UserLogin;
    private String UserPassword;

    public int getBEOwnerID() {
        return BEOwnerID;
    }

    public String getBrand_Code() {
        return Brand_Code;
    }

    public String getCellNumber() {
        return CellNumber;
    }

    public int getClientID() {
        return ClientID;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getMACAddress() {
        return MACAddress;
    }

    public int getParentID() {
        return ParentID;
    }

    public double getProductAmount() {
        return ProductAmount;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public String getSTraceIP() {
        return STraceIP;
    }

    public int getSTracePort() {
        return STracePort;
    }

    public int getTTID() {
        return TTID;
    }

    public String getUserLogin() {
        return UserLogin;
    }

    public String getUserPassword() {
        return UserPassword;
    }

    public void setBEOwnerID(int value) {
        this.BEOwnerID = value;
    }

    public void setBrand_Code(String value) {
        this.Brand_Code = value;
    }

    public void setCellNumber(String value) {
        this.CellNumber = value;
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

    /**
     * Returns this whole object as JSON instead of the default class-and-hash text,
     * building a fresh Gson on every call.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        // Example: with only CellNumber set to "555" and ProductAmount to 10.0, the JSON has
        // CellNumber "555", ProductAmount 10.0, and 0 for each of the six int fields. It has no
        // key for the seven other String fields.
        return gson.toJson(this);

    }
}
