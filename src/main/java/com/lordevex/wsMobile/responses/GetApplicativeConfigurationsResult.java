/*
 * One configuration entry as a read-only String key and value; any typed value must be parsed by
 * the caller from Applicative_Value.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * One application configuration key and value.
 */
public class GetApplicativeConfigurationsResult implements Serializable {

    private String Applicative_Key;
    private String Applicative_Value;

    public String getApplicative_Key() {
        return Applicative_Key;
    }

    public String getApplicative_Value() {
        return Applicative_Value;
    }
}
