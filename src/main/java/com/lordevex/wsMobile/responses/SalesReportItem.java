/*
 * One row whose Amount is a String, so totals need parsing; Client_alias uses a lowercase a,
 * unlike Client_Alias in Balance.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * One sales report row.
 */
public class SalesReportItem implements Serializable {

    private String Amount;
    private String Brand_Name;
    private String Client_alias;

    public String getAmount() {
        return Amount;
    }

    public String getBrand_Name() {
        return Brand_Name;
    }

    public String getClient_alias() {
        return Client_alias;
    }
}
