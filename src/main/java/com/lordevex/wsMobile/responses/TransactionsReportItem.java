/*
 * One transactions report row kept entirely as Strings, including the date in T_Date and the
 * amount in Value, so sorting or summing requires parsing first. There are no setters, so rows are
 * filled only by deserialization or reflection.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * One transactions report row.
 */
public class TransactionsReportItem implements Serializable {

    private String Brand;
    private String Folio;
    private String Name;
    private String Phone;
    private String Product;
    private String Reference;
    private String Sale_Point;
    private String T_Date;
    private String Value;

    public String getBrand() {
        return Brand;
    }

    public String getFolio() {
        return Folio;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getProduct() {
        return Product;
    }

    public String getReference() {
        return Reference;
    }

    public String getSale_Point() {
        return Sale_Point;
    }

    public String getT_Date() {
        return T_Date;
    }

    public String getValue() {
        return Value;
    }
}
