/*
 * Holds the TreeEmergency list sent under one JSON key as a ServiceRequestItems payload; the field
 * starts as an empty ArrayList, so a missing key leaves an empty list, not null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class TreeEmergencyContainer implements ServiceRequestItems {

    @SerializedName("La311TreeEmergency")
    @Expose
    List<TreeEmergency> treeEmergencyItems = new ArrayList<>();

    public List<TreeEmergency> getTreeEmergencyItems() {
        return treeEmergencyItems;
    }

    public void setTreeEmergencyItems(List<TreeEmergency> treeEmergencyItems) {
        this.treeEmergencyItems = treeEmergencyItems;
    }
}
