/*
 * Holds the transactions report rows in Response; getResponse returns that same list, or null when
 * none was set.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;
import java.util.List;

/**
 * Transactions report rows.
 */
public class TransactionsReport implements Serializable {

    private List<TransactionsReportItem> Response;

    public List<TransactionsReportItem> getResponse() {
        return Response;
    }
}
