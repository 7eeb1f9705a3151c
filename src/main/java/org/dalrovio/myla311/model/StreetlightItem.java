/*
 * One entry of a layer's street_light array, pairing its coordinates, read as a GeoLocation, with
 * its fields object, read as a StreetlightFieldList.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreetlightItem {
    @SerializedName("coordinates")
    @Expose
    private GeoLocation coordinates;

    @SerializedName("fields")
    @Expose
    private StreetlightFieldList streetlightFieldList;

    public GeoLocation getCoordinates() {
        return coordinates;
    }

    public StreetlightFieldList getStreetlightFieldList() {
        return streetlightFieldList;
    }
}
