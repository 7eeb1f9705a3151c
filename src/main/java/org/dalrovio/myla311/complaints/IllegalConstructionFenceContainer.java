/*
 * Holds the IllegalConstructionFence records sent under one JSON key as a ServiceRequestItems
 * payload. The getter returns the stored list itself, so a caller's changes to it show in this
 * container; an absent key leaves it null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class IllegalConstructionFenceContainer implements ServiceRequestItems {

    @SerializedName("La311IllegalConstructionFence")
    @Expose
    protected List<IllegalConstructionFence> illegalConstructionFenceItems;

    public List<IllegalConstructionFence> getIllegalConstructionFenceItems() {
        return illegalConstructionFenceItems;
    }

    public void setIllegalConstructionFenceItems(List<IllegalConstructionFence> illegalConstructionFenceItems) {
        this.illegalConstructionFenceItems = illegalConstructionFenceItems;
    }
}
