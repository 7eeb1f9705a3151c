/*
 * Reply to a streetlight request, in which Gson fills the locations, a match status, coordinates,
 * the resolved location and the layer tree that leads down to individual streetlights and their
 * fields.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StreetlightResponse {
    @SerializedName("locations")
    @Expose
    private List<LocationHolder> locations;

    @SerializedName("status")
    @Expose
    private MatchStatus status;

    @SerializedName("coordinates")
    @Expose
    private GeoLocation streetlightCoordinates;

    @SerializedName("layers")
    @Expose
    private StreetlightLayerList streetlightLayerList;

    @SerializedName("location")
    @Expose
    private StreetlightLocation streetlightLocation;

    public List<LocationHolder> getLocations() {
        return locations;
    }

    public MatchStatus getStatus() {
        return status;
    }

    public GeoLocation getStreetlightCoordinates() {
        return streetlightCoordinates;
    }

    public StreetlightLayerList getStreetlightLayerList() {
        return streetlightLayerList;
    }

    public StreetlightLocation getStreetlightLocation() {
        return streetlightLocation;
    }

    /**
     * The one setter lets code replace the locations list after parsing; the list is stored as
     * given, so later changes to it show through getLocations.
     */
    public void setLocations(List<LocationHolder> locations) {
        this.locations = locations;
    }
}
