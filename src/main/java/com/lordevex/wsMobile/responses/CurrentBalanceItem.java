/*
 * One row of the current balance report in which every figure, the date included, is a String, so
 * callers must parse values before calculating with them. Apart from Client_Alias, values have no
 * setter and arrive only through deserialization or reflection.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * One client's row of the current balance report.
 */
public class CurrentBalanceItem implements Serializable {

    private String Balance_Acumulated_Child_Earnings;
    private String Balance_Child_Earnings;
    private String Balance_Current;
    /**
     * Balance_Date is also text, and its format is whatever the source supplied.
     */
    private String Balance_Date;
    private String Balance_Discount_Sale;
    private String Balance_Nominal_Sale;
    private String Balance_Transfer_In;
    private String Balance_Transfer_Out;
    /**
     * Client_Alias is the one field a caller can overwrite after the row is built.
     */
    private String Client_Alias;

    public String getBalance_Acumulated_Child_Earnings() {
        return Balance_Acumulated_Child_Earnings;
    }

    public String getBalance_Child_Earnings() {
        return Balance_Child_Earnings;
    }

    public String getBalance_Current() {
        return Balance_Current;
    }

    public String getBalance_Date() {
        return Balance_Date;
    }

    public String getBalance_Discount_Sale() {
        return Balance_Discount_Sale;
    }

    public String getBalance_Nominal_Sale() {
        return Balance_Nominal_Sale;
    }

    public String getBalance_Transfer_In() {
        return Balance_Transfer_In;
    }

    public String getBalance_Transfer_Out() {
        return Balance_Transfer_Out;
    }

    public String getClient_Alias() {
        return Client_Alias;
    }

    public void setClient_Alias(String value) {
        this.Client_Alias = value;
    }
}
