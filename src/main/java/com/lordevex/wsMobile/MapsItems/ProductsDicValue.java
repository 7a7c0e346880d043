/*
 * Read-only description of one sellable product, identified by codes and priced with two doubles.
 * There are no setters, so values come only through deserialization or reflection, and numbers
 * that were never set read as 0 or 0.0.
 */
package com.lordevex.wsMobile.MapsItems;

import java.io.Serializable;

/**
 * A product the client may sell.
 */
public class ProductsDicValue implements Serializable {

    private String Brand_Code;
    private String Brand_Name;
    private int PT_ID;
    private String Product_Allias;
    private String Product_Code;
    /**
     * Price and fee are kept as separate doubles; no total is computed here.
     */
    private double Public_Price;
    private double Transaction_Fee;

    public String getBrand_Code() {
        return Brand_Code;
    }

    public String getBrand_Name() {
        return Brand_Name;
    }

    public int getPT_ID() {
        return PT_ID;
    }

    public String getProduct_Allias() {
        return Product_Allias;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public double getPublic_Price() {
        return Public_Price;
    }

    public double getTransaction_Fee() {
        return Transaction_Fee;
    }
}
