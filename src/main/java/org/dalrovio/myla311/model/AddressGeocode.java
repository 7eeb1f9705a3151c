/*
 * Holds an address, a coordinates string and a RequestStatus that Gson reads and writes under the
 * keys address-geocode, coordinates and status; AddressRequest nests one of these under
 * Address-Request.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AddressGeocode implements Serializable {
    /**
     * Only this key string must match the JSON, so renaming the field is harmless but changing the
     * key breaks the mapping.
     */
    @SerializedName("address-geocode")
    @Expose
    private String address;

    @SerializedName("coordinates")
    @Expose
    private String coordinates;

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

    public void setStatus(RequestStatus status) {
        this.status = status;
    }
}
