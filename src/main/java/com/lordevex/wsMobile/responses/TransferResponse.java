/*
 * Holds the per-client GenericItem results of a balance transfer and prints itself as JSON through
 * Gson, which by default uses the field name TransferResponseList as the JSON key.
 */
package com.lordevex.wsMobile.responses;

import com.google.gson.Gson;
import com.lordevex.wsMobile.MapsItems.GenericItem;

import java.io.Serializable;
import java.util.List;

/**
 * Per-client results of a balance transfer.
 */
public class TransferResponse implements Serializable {

    private List<GenericItem> TransferResponseList;

    public List<GenericItem> getTransferResponseList() {
        return TransferResponseList;
    }

    public void setTransferResponseList(List<GenericItem> value) {
        this.TransferResponseList = value;
    }

    @Override
    public String toString() {
        // A new Gson instance is built on every call, and with Gson's default settings any null
        // field is left out of the output.
        return new Gson().toJson(this);
    }
}
