/*
 * Groups report rows under one String key; getValue returns the list as held, so changes made
 * through it alter this report.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;
import java.util.List;

/**
 * Current balance rows grouped under a brand code.
 */
public class CurrentBalanceReport implements Serializable {

    private String Key;
    private List<CurrentBalanceItem> Value;

    public String getKey() {
        return Key;
    }

    public List<CurrentBalanceItem> getValue() {
        return Value;
    }
}
