/*
 * Holds one double rate, which reads 0.0 when never set; the getter name repeats get because the
 * field itself starts with get.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * Reply carrying the USA exchange rate.
 */
public class GetExchangeRateUSAResponse implements Serializable {

    private double getExchangeRateUSAResult;

    public double getGetExchangeRateUSAResult() {
        return getExchangeRateUSAResult;
    }
}
