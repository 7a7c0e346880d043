/*
 * Read-only name/value Strings; TransactionResponse also declares a field named OptionalFields
 * that holds a list of these.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * A name/value pair attached to a transaction response.
 */
public class OptionalFields implements Serializable {

    private String Name;
    private String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }
}
