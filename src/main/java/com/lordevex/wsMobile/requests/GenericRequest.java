/*
 * Gson nests the wrapped object's fields under a request key; if request is left null, the whole
 * object prints as {}.
 */
package com.lordevex.wsMobile.requests;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Wraps a sale request as the request member of the posted body.
 */
public class GenericRequest implements Serializable {

    private Object request;

    public void setRequest(Object value) {
        this.request = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
