/*
 * Gson model of a server update bundle with four parts: app configuration, place changes, place
 * category updates and home image changes.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model2.AppConfiguration;

public class DataUpdates {
    /**
     * Each part is null when its key is absent, so a getter returns null for any part the response
     * left out.
     */
    @SerializedName("configurationUpdate")
    @Expose
    private AppConfiguration configuration;

    @SerializedName("cityInfoUpdates")
    @Expose
    private CityInfoChanges cityInfoUpdate;
    @SerializedName("cityInfoCategoryUpdates")
    @Expose
    private PlaceCategoryUpdate placeCategoryUpdates;
    @SerializedName("HomeImagesUpdate")
    @Expose
    private ImageChanges homeImagesUpdate;

    public CityInfoChanges getCityInfoUpdate() {
        return cityInfoUpdate;
    }

    public AppConfiguration getConfiguration() {
        return configuration;
    }

    public ImageChanges getHomeImagesUpdate() {
        return homeImagesUpdate;
    }

    public PlaceCategoryUpdate getPlaceCategoryUpdates() {
        return placeCategoryUpdates;
    }
}
