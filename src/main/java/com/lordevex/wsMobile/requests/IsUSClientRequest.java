/*
 * Carries one client id; toString always yields a JSON object with Client_ID, which is 0 if the
 * setter was never called.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Asks whether a client is a US client.
 */
public class IsUSClientRequest implements Serializable {

    private int Client_ID;

    public void setClient_ID(int value) {
        this.Client_ID = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
