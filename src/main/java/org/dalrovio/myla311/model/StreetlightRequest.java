/*
 * Request body for a streetlight lookup, sent inside StreetlightRequestWrapper under
 * Address-Request; it reuses the AddressGeocode keys and adds a radius.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StreetlightRequest implements Serializable {
    @SerializedName("address-geocode")
    @Expose
    private String address;

    @SerializedName("coordinates")
    @Expose
    private String coordinates;

    /**
     * Radius is a String, so the caller formats the number itself and Gson sends it quoted; a null
     * radius is left out of the JSON.
     */
    @SerializedName("radius")
    @Expose
    private String radius;

    @SerializedName("status")
    @Expose
    private RequestStatus status;

    public String getAddress() {
        return address;
    }

    public RequestStatus getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setStatus(RequestStatus status) {
        this.status = status;
    }
}
