/*
 * Location part of a streetlight response: an address line, a zipcode and the two streets street_1
 * and street_2 as StreetAddress objects.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreetlightLocation {
    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("street_1")
    @Expose
    private StreetAddress street1;

    @SerializedName("street_2")
    @Expose
    private StreetAddress street2;

    @SerializedName("zipcode")
    @Expose
    private String zipCode;

    public String getAddress() {
        return address;
    }
}
