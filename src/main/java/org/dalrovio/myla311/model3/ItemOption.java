/*
 * Pairs an id with a display value. toString returns the value, so wherever the option is rendered
 * as text the value shows and the id stays hidden.
 */
package org.dalrovio.myla311.model3;

import java.io.Serializable;

public class ItemOption implements Serializable {
    private String itemId;

    private String itemValue;

    public String getItemId() {
        return itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String toString() {
        return itemValue;
    }
}
