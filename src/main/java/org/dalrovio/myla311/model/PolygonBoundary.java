/*
 * Gson model of one ring of LatLng2 points under the boundary key, starting as an empty list when
 * the key is absent.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PolygonBoundary {
    @SerializedName("boundary")
    @Expose
    private List<LatLng2> boundary = new ArrayList<LatLng2>();

    public List<LatLng2> getBoundary() {
        return boundary;
    }
}
