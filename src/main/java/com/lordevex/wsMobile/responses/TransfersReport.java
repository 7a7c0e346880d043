/*
 * Pairs a brand code in Key with that brand's report rows in Value; only getters exist, so nothing
 * shown here ever sets either field.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;
import java.util.List;

/**
 * Transfers report rows grouped under a brand code.
 */
public class TransfersReport implements Serializable {

    private String Key;
    private List<TransfersReportItem> Value;

    public String getKey() {
        return Key;
    }

    public List<TransfersReportItem> getValue() {
        return Value;
    }
}
