/*
 * Read-only error code and description; inside this package the simple name Error refers to this
 * class rather than java.lang.Error.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * An error entry of the login reply.
 */
public class Error implements Serializable {

    private String ErrorCode;
    private String ErrorDescription;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorDescription() {
        return ErrorDescription;
    }
}
