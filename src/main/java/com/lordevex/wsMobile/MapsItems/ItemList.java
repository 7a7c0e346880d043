/*
 * Pairs an Integer key with a list of ProductsDicValue items and prints itself as JSON through
 * Gson, including the list, which has no getter.
 */
package com.lordevex.wsMobile.MapsItems;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the products map: a product type id and its products.
 */
public class ItemList implements Serializable {

    private Integer Key;
    private List<ProductsDicValue> Value;

    public Integer getKey() {
        return Key;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
