/*
 * Binds one entry of a features array, with its attributes object read into FeatureAttributes and
 * its geometry object into Geometry, both exposed read-only once Gson fills them.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Feature implements Serializable {
    @SerializedName("attributes")
    @Expose
    private FeatureAttributes attributes;

    @SerializedName("geometry")
    @Expose
    private Geometry geometry;

    public FeatureAttributes getAttributes() {
        return attributes;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
