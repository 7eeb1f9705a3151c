/*
 * Binds the layer array of a streetlight response to StreetlightLayer objects, so the data nests
 * from response to layers, to items, to fields.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StreetlightLayerList {
    @SerializedName("layer")
    @Expose
    private List<StreetlightLayer> streetlightLayers;

    public List<StreetlightLayer> getStreetlightLayers() {
        return streetlightLayers;
    }
}
