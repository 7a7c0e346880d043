/*
 * Sends a single Name as JSON through Gson; if Name is never set, toString yields {} because Gson
 * omits null fields.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Request for the application configuration.
 */
public class GetConfigurationsRequest implements Serializable {

    private String Name;

    public void setName(String value) {
        this.Name = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
