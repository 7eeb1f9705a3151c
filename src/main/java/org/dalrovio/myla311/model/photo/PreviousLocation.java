/*
 * Serializable snapshot of a location, copied from request data at construction. It keeps the
 * address name, the unit number, the coordinates as both latitude/longitude and x/y, and the
 * pin-drop position from the first GIS layer.
 */
package org.dalrovio.myla311.model.photo;

import java.io.Serializable;
import java.util.List;

import org.dalrovio.myla311.model.AddressInfo;
import org.dalrovio.myla311.model.GeoLocation;
import org.dalrovio.myla311.complaints.AddressCollection;
import org.dalrovio.myla311.complaints.AddressEntry;

public class PreviousLocation implements Serializable {
    private String address;
    private String unitNumber;
    private Double latitude;
    private Double longitude;
    private Double xCoordinate;
    private Double yCoordinate;
    /**
     * These stay empty strings when the data has no layer list or the list is empty.
     */
    private String pinDropLatitude = "";
    private String pinDropLongitude = "";

    public PreviousLocation(RequestData data) {
        // The address info and its coordinate are read without null checks, so both must be
        // present in the data.
        AddressInfo addressInfo = data.getLocation();
        this.address = addressInfo.getAddressName();
        this.unitNumber = data.getUnitNumber();
        GeoLocation geoLocation = addressInfo.getCoordinate();
        this.latitude = geoLocation.getLatitude();
        this.longitude = geoLocation.getLongitude();
        this.xCoordinate = geoLocation.getX();
        this.yCoordinate = geoLocation.getY();
        AddressCollection addressCollection = data.getGisLayerList();
        if (addressCollection != null) {
            List<AddressEntry> entries = addressCollection.getGisLayers();
            // Only the first layer's pin-drop values are kept, and any further layers are ignored.
            if (entries.size() > 0) {
                AddressEntry entry = entries.get(0);
                this.pinDropLatitude = entry.getPinDropLatitude();
                this.pinDropLongitude = entry.getPinDropLongitude();
            }
        }
    }

    public String getAddress() {
        return this.address;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public String getPinDropLatitude() {
        return this.pinDropLatitude;
    }

    public String getPinDropLongitude() {
        return this.pinDropLongitude;
    }

    public String getUnitNumber() {
        return this.unitNumber;
    }

    public Double getXCoordinate() {
        return this.xCoordinate;
    }

    public Double getYCoordinate() {
        return this.yCoordinate;
    }
}
