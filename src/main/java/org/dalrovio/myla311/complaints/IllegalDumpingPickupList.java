/*
 * Maps the JSON array La311IllegalDumpingPickup to an ArrayList of IllegalDumpingPickup; the list
 * is null until set, and the getter returns it directly, so callers who add to it change this
 * holder.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IllegalDumpingPickupList implements ServiceRequestItems {
    @Expose
    @SerializedName("La311IllegalDumpingPickup")
    private ArrayList<IllegalDumpingPickup> illegalDumpingPickupItems;

    public ArrayList<IllegalDumpingPickup> getIllegalDumpingPickupItems() {
        return illegalDumpingPickupItems;
    }

    public void setIllegalDumpingPickupItems(ArrayList<IllegalDumpingPickup> illegalDumpingPickupItems) {
        this.illegalDumpingPickupItems = illegalDumpingPickupItems;
    }
}
