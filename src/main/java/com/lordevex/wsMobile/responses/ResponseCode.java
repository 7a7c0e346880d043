/*
 * Read-only pair of Strings; the code is text, not a number, so compare it with equals.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * A transaction response code and its description.
 */
public class ResponseCode implements Serializable {

    private String Code;
    private String Description;

    public String getCode() {
        return Code;
    }

    public String getDescription() {
        return Description;
    }
}
