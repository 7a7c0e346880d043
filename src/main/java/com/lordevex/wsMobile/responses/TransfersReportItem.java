/*
 * Carries one transfers report row entirely as strings: bank, deposit folio, the Father_Name and
 * Name names, the amount and the date, each exposed through a getter.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * One transfers report row.
 */
public class TransfersReportItem implements Serializable {

    private String Bank_Name;
    private String Deposit_Folio;
    private String Father_Name;
    private String Name;
    private String T_Amount;
    private String T_Date;

    public String getBank_Name() {
        return Bank_Name;
    }

    public String getDeposit_Folio() {
        return Deposit_Folio;
    }

    public String getFather_Name() {
        return Father_Name;
    }

    public String getName() {
        return Name;
    }

    public String getT_Amount() {
        return T_Amount;
    }

    public String getT_Date() {
        return T_Date;
    }

    /**
     * Father_Name is the only field with a setter, so it is the only value that can be changed
     * through this class.
     */
    public void setFather_Name(String value) {
        this.Father_Name = value;
    }
}
