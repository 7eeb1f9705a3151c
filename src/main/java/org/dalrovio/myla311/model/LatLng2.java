/*
 * Gson model of one coordinate from the lat and lng keys; the boxed Doubles are null when a key is
 * missing.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatLng2 {
    @SerializedName("lat")
    @Expose
    private Double latitude;
    @SerializedName("lng")
    @Expose
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
