/*
 * Gson model of a collection schedule holding a collection day and the date strings from
 * scheduleDate; only the dates have a getter.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionSchedule {

    @SerializedName("collectionDay")
    @Expose
    private String collectionDay;
    @SerializedName("scheduleDate")
    @Expose
    private List<String> scheduleDates;

    public List<String> getScheduleDates() {
        return scheduleDates;
    }

}
