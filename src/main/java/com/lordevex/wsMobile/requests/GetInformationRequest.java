/*
 * Login payload assembled through setters; toString converts it with Gson, and any field still
 * null is left out of the JSON.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Login request.
 */
public class GetInformationRequest implements Serializable {

    /**
     * Brands is a single String rather than a list, so whatever format the caller builds is sent
     * unchanged.
     */
    private String Brands;
    private String MacAddress;
    private String Password;
    private String User;

    public void setBrands(String value) {
        this.Brands = value;
    }

    public void setMacAddress(String value) {
        this.MacAddress = value;
    }

    public void setPassword(String value) {
        this.Password = value;
    }

    public void setUser(String value) {
        this.User = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
