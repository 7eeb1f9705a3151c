/*
 * Maps the JSON array La311Flooding onto a list of LocationTypeRecord entries, so a flooding
 * request's items can be carried wherever a ServiceRequestItems value is expected.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FloodingList implements ServiceRequestItems {
    @Expose
    @SerializedName("La311Flooding")
    protected List<LocationTypeRecord> floodingItems;

    public List<LocationTypeRecord> getFloodingItems() {
        return floodingItems;
    }

    public void setFloodingItems(List<LocationTypeRecord> floodingItems) {
        this.floodingItems = floodingItems;
    }
}
