/*
 * Holds the barricade removal entries of a service request under the JSON key BarricadeRemoval, so
 * Gson can map that array to and from a list of LocationTypeDetail objects.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BarricadeRemovalList implements ServiceRequestItems {
    @Expose
    @SerializedName("BarricadeRemoval")
    protected List<LocationTypeDetail> barricadeRemovalItems;

    public List<LocationTypeDetail> getBarricadeRemovalItems() {
        return barricadeRemovalItems;
    }

    public void setBarricadeRemovalItems(List<LocationTypeDetail> barricadeRemovalItems) {
        this.barricadeRemovalItems = barricadeRemovalItems;
    }
}
