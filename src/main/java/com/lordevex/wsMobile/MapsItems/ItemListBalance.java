/*
 * Pairs a String key with a list of Balance items; toString builds a new Gson on each call and
 * writes both, with the nested balances included.
 */
package com.lordevex.wsMobile.MapsItems;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the balances map: a group key and its balances.
 */
public class ItemListBalance implements Serializable {

    private String Key;
    private List<Balance> Value;

    public String getKey() {
        return Key;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
