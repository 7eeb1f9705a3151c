/*
 * Request body giving a street address in parts, with start, direction, name, suffix, unit and
 * postal code, each a String under a camelCase key, plus MetaData.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreetAddressRequest extends RequestBase {
    /**
     * Keys here are camelCase while AddressSearchRequest uses PascalCase keys for similar data, so
     * the two classes produce different JSON and cannot stand in for each other.
     */
    @Expose
    @SerializedName("direction")
    private String direction;
    @Expose
    @SerializedName("postalCode")
    private String postalCode;
    @Expose
    @SerializedName("streetName")
    private String streetName;
    /**
     * Every part is a String, so values with leading zeros or letters pass through unchanged.
     */
    @Expose
    @SerializedName("streetStart")
    private String streetStart;
    @Expose
    @SerializedName("streetSuffix")
    private String streetSuffix;
    @Expose
    @SerializedName("unitNumber")
    private String unitNumber;

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setStreetStart(String streetStart) {
        this.streetStart = streetStart;
    }

    public void setStreetSuffix(String streetSuffix) {
        this.streetSuffix = streetSuffix;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }
}
