/*
 * One layer from a streetlight response, with its name, the lights_found count as a nullable
 * Integer and its street_light array of StreetlightItem entries.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StreetlightLayer {
    @SerializedName("lights_found")
    @Expose
    private Integer lightsCount;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("street_light")
    @Expose
    private List<StreetlightItem> streetlights;

    public List<StreetlightItem> getStreetlights() {
        return streetlights;
    }
}
