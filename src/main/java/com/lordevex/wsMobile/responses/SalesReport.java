/*
 * Wraps the rows in a field named Response; getResponse returns that same list, or null if it was
 * never set.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;
import java.util.List;

/**
 * Sales report rows.
 */
public class SalesReport implements Serializable {

    private List<SalesReportItem> Response;

    public List<SalesReportItem> getResponse() {
        return Response;
    }
}
