/*
 * Wraps one AddressGeocode so that the JSON carries it as an object under the single key
 * Address-Request, the same outer envelope that StreetlightRequestWrapper uses.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AddressRequest implements Serializable {
    @SerializedName("Address-Request")
    @Expose
    private AddressGeocode addressRequest;

    public AddressGeocode getAddressRequest() {
        return addressRequest;
    }

    public void setAddressRequest(AddressGeocode addressRequest) {
        this.addressRequest = addressRequest;
    }
}
