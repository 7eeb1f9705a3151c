/*
 * Holds the x and y values of a Feature's geometry as strings; a numeric JSON coordinate arrives
 * as its text, so callers parse it before doing math.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Geometry implements Serializable {
    @SerializedName("x")
    @Expose
    private String x;

    @SerializedName("y")
    @Expose
    private String y;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
