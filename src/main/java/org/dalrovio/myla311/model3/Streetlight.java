/*
 * Builds a serializable streetlight record from a parsed item. It keeps the coordinates as doubles
 * and reads the id and status from fixed positions in the item's field list.
 */
package org.dalrovio.myla311.model3;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.model.GeoLocation;
import org.dalrovio.myla311.model.StreetlightField;
import org.dalrovio.myla311.model.StreetlightItem;

public class Streetlight implements Serializable {
    private double latitude;
    private double longitude;
    private String streetlightId;
    private String status;

    public Streetlight(StreetlightItem streetlightItem) {
        GeoLocation geoLocation = streetlightItem.getCoordinates();
        latitude = geoLocation.getLatitude();
        longitude = geoLocation.getLongitude();

        // the first field holds the streetlight id, the second its status
        List<StreetlightField> streetlightFields = streetlightItem.getStreetlightFieldList().getStreetlightFields();
        // Requires at least two fields, since a shorter list makes get throw
        // IndexOutOfBoundsException here. Any fields after the second are ignored.
        streetlightId = streetlightFields.get(0).getValue();
        status = streetlightFields.get(1).getValue();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStatus() {
        return status;
    }

    public String getStreetlightId() {
        return streetlightId;
    }
}
