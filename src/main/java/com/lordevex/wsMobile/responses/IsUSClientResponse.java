/*
 * Carries one boolean; isIsUSClientResult returns false when nothing was set.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

/**
 * Reply telling whether a client is a US client.
 */
public class IsUSClientResponse implements Serializable {

    private boolean IsUSClientResult;

    public boolean isIsUSClientResult() {
        return IsUSClientResult;
    }
}
