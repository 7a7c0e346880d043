/*
 * Wraps the list of transferItems; getListItems returns null until setListItems stores a list, and
 * it returns that same list object.
 */
package com.lordevex.wsMobile.requests;

import java.io.Serializable;
import java.util.List;

/**
 * Balance transfers to send, one item per receiving client.
 */
public class transferRequest implements Serializable {

    private List<transferItems> ListItems;

    public List<transferItems> getListItems() {
        return ListItems;
    }

    public void setListItems(List<transferItems> value) {
        this.ListItems = value;
    }
}
