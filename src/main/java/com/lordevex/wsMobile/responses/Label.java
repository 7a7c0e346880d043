/*
 * Read-only name and value Strings with no setters, so only deserialization or reflection gives
 * them content.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * A named UI label of the login reply.
 */
public class Label implements Serializable {

    private String LabelName;
    private String LabelValue;

    public String getLabelName() {
        return LabelName;
    }

    public String getLabelValue() {
        return LabelValue;
    }
}
