/*
 * Wraps the JSON array La311BeesOrBeehive so Gson can read or write it as a list of BeesOrBeehive
 * entries, and as a ServiceRequestItems it can stand in for one request's details.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class that contains a list of bees or beehive items.
 */
public class BeesOrBeehiveList implements ServiceRequestItems {
    @Expose
    @SerializedName("La311BeesOrBeehive")
    protected List<BeesOrBeehive> beesOrBeehiveItems;

    public List<BeesOrBeehive> getBeesOrBeehiveItems() {
        return beesOrBeehiveItems;
    }

    public void setBeesOrBeehiveItems(List<BeesOrBeehive> beesOrBeehiveItems) {
        this.beesOrBeehiveItems = beesOrBeehiveItems;
    }
}
