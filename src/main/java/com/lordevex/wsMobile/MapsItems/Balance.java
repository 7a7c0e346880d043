/*
 * Holds one client's balance figures for a brand as doubles, together with the client's id and
 * alias. Most fields have no setter, so only deserialization or reflection can give them values;
 * only the brand name and the sale amount can be changed afterwards.
 */
package com.lordevex.wsMobile.MapsItems;

import java.io.Serializable;

/**
 * One client's balance for a brand, as listed for transfers.
 */
public class Balance implements Serializable {

    /**
     * These field names are the JSON keys Gson writes when an ItemListBalance holding this object
     * is printed, so renaming a field changes that output.
     */
    private String Balance_Brand_Name;
    private double Balance_Current;
    private double Balance_Transfer_IN;
    private double Balance_Transfer_Out;
    private String Client_Alias;
    private int Client_ID;
    private char Option;
    /**
     * Reads 0.0 until setTransaction_Sale_Amount is called; it is one of only two values that
     * callers can change.
     */
    private double Transaction_Sale_Amount;

    public String getBalance_Brand_Name() {
        return Balance_Brand_Name;
    }

    public double getBalance_Current() {
        return Balance_Current;
    }

    public double getBalance_Transfer_IN() {
        return Balance_Transfer_IN;
    }

    public double getBalance_Transfer_Out() {
        return Balance_Transfer_Out;
    }

    public String getClient_Alias() {
        return Client_Alias;
    }

    public int getClient_ID() {
        return Client_ID;
    }

    public char getOption() {
        return Option;
    }

    public double getTransaction_Sale_Amount() {
        return Transaction_Sale_Amount;
    }

    public void setBalance_Brand_Name(String value) {
        this.Balance_Brand_Name = value;
    }

    public void setTransaction_Sale_Amount(double value) {
        this.Transaction_Sale_Amount = value;
    }
}
