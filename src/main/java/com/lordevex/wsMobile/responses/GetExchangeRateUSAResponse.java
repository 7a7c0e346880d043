package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * Reply carrying the USA exchange rate.
 */
public class GetExchangeRateUSAResponse implements Serializable {

    private double BetExchangeRateUSAResult;

    public double getBetExchangeRateUSAResult() {
        return BetExchangeRateUSAResult;
    }
}
