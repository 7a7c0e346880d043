/*
 * Pairs a boxed Integer key with a boxed Boolean value; both start null, so callers must check
 * them before unboxing to int or boolean.
 */
package com.lordevex.wsMobile.MapsItems;

import java.io.Serializable;

/**
 * A client id paired with whether its transfer succeeded.
 */
public class GenericItem implements Serializable {

    private Integer Key;
    private Boolean Value;

    public Integer getKey() {
        return Key;
    }

    public Boolean getValue() {
        return Value;
    }

    public void setKey(Integer value) {
        this.Key = value;
    }

    public void setValue(Boolean value) {
        this.Value = value;
    }
}
