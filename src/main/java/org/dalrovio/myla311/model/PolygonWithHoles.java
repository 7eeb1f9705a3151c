/*
 * Gson model holding PolygonBoundary rings read from innerBoundary; the list starts empty, so an
 * absent key leaves an empty list.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PolygonWithHoles {

    @SerializedName("innerBoundary")
    @Expose
    private List<PolygonBoundary> innerBoundary = new ArrayList<PolygonBoundary>();

    public List<PolygonBoundary> getInnerBoundary() {
        return innerBoundary;
    }
}
