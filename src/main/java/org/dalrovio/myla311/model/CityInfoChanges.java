/*
 * Gson model of one batch of place-data changes: a Type marking it ALL or CHANGE, records to
 * update and to add, and integer ids to delete, tagged with a cityInfoVersion.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;


public class CityInfoChanges {

    /**
     * Read from JSON but has no getter, so nothing here exposes it.
     */
    @SerializedName("Count")
    @Expose
    private Integer count;
    @SerializedName("cityInfoVersion")
    @Expose
    private Integer cityInfoVersion;
    /**
     * Gson leaves this null when the Type string matches neither All nor Change.
     */
    @SerializedName("Type")
    @Expose
    private UpdateType cityInfoUpdateType;
    @SerializedName("update")
    @Expose
    private PlaceDetails updatedCityInfo;
    @SerializedName("add")
    @Expose
    private PlaceDetails addedCityInfo;
    @SerializedName("delete")
    @Expose
    private List<Integer> deletedCityInfo;

    public PlaceDetails getAddedCityInfo() {
        return addedCityInfo;
    }

    public UpdateType getCityInfoUpdateType() {
        return cityInfoUpdateType;
    }

    public Integer getCityInfoVersion() {
        return cityInfoVersion;
    }

    public List<Integer> getDeletedCityInfo() {
        return deletedCityInfo;
    }

    public PlaceDetails getUpdatedCityInfo() {
        return updatedCityInfo;
    }
}
