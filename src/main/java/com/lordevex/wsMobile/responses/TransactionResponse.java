/*
 * Outcome of one sale: the response code and description as Strings, a provider folio and a list
 * of name/value fields.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a sale transaction.
 */
public class TransactionResponse implements Serializable {

    private String Description;
    /**
     * The field and its element type share the name OptionalFields; Java keeps type and variable
     * names apart, so the declaration still compiles.
     */
    private List<OptionalFields> OptionalFields;
    private String ProviderFolio;
    private String ResponseCode;

    public String getDescription() {
        return Description;
    }

    public List<OptionalFields> getOptionalFields() {
        return OptionalFields;
    }

    public String getProviderFolio() {
        return ProviderFolio;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    /**
     * ProviderFolio is the only value a caller can replace after the response is built.
     */
    public void setProviderFolio(String value) {
        this.ProviderFolio = value;
    }
}
