/*
 * Carries a single brand code with no setter, so only deserialization or reflection fills it.
 */
package com.lordevex.wsMobile.MapsItems;

import java.io.Serializable;

/**
 * A brand the logged-in client holds a balance for.
 */
public class BalanceBrands implements Serializable {

    private String Brand_Code;

    public String getBrand_Code() {
        return Brand_Code;
    }
}
