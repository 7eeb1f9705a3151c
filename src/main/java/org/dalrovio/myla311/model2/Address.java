/*
 * Holds one postal address as fifteen string fields that Gson fills from JSON keys such as
 * "StreetName". fromContentValues and toContentValues copy the same fields to and from database
 * columns named in snake case, such as "street_name". Both methods use the same column names, so a
 * row written by one reads back into the same fields, and neither uses its rcdType argument. The
 * object keeps no row id, because setId discards its argument. The three boolean predicates
 * classify the address by comparing stored strings with fixed literals.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable, DatabaseModel {
    /**
     * SerializedName supplies the JSON key, which differs from the field name in case. Expose
     * marks the field for a Gson instance built to require that annotation, and every field here
     * carries both.
     */
    @SerializedName("AddressType")
    @Expose
    private String addressType;
    @SerializedName("StreetNumber")
    @Expose
    private String streetNumber;
    @SerializedName("SuffixDirection")
    @Expose
    private String suffixDirection;
    @SerializedName("IntegrationId")
    @Expose
    private String integrationId;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("ZipCode")
    @Expose
    private String zipCode;
    @SerializedName("Unit")
    @Expose
    private String unit;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("StreetName")
    @Expose
    private String streetName;
    @SerializedName("StreetDirection")
    @Expose
    private String streetDirection;
    @SerializedName("Fraction")
    @Expose
    private String fraction;
    @SerializedName("StreetSuffix")
    @Expose
    private String streetSuffix;
    /**
     * Only set and persisted; this class offers no getter for it.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;
    /**
     * Kept as a string flag; isDefaultSRAddress counts only the exact value "Y" as true.
     */
    @SerializedName("DefaultSRAddress")
    @Expose
    private String defaultSRAddress;

    public Address() {
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    public void setDefaultSRAddress(final String defaultSRAddress) {
        this.defaultSRAddress = defaultSRAddress;
    }

    public void setFraction(final String fraction) {
        this.fraction = fraction;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public void setStreetDirection(final String streetDirection) {
        this.streetDirection = streetDirection;
    }

    public void setStreetName(final String streetName) {
        this.streetName = streetName;
    }

    public void setStreetNumber(final String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setStreetSuffix(final String streetSuffix) {
        this.streetSuffix = streetSuffix;
    }

    public void setSuffixDirection(final String suffixDirection) {
        this.suffixDirection = suffixDirection;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public void setZipCode(final String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public void fromContentValues(final ContentValues contentValues, final int rcdType) {
        // getAsString returns null for an absent key, so a missing column clears the matching
        // field instead of keeping an earlier value.
        addressType = contentValues.getAsString("address_type");
        streetNumber = contentValues.getAsString("street_number");
        suffixDirection = contentValues.getAsString("suffix_direction");
        integrationId = contentValues.getAsString("integration_id");
        city = contentValues.getAsString("city");
        country = contentValues.getAsString("country");
        zipCode = contentValues.getAsString("zip_code");
        unit = contentValues.getAsString("unit");
        state = contentValues.getAsString("state");
        streetName = contentValues.getAsString("street_name");
        streetDirection = contentValues.getAsString("street_direction");
        fraction = contentValues.getAsString("fraction");
        streetSuffix = contentValues.getAsString("street_suffix");
        activeStatus = contentValues.getAsString("active_status");
        defaultSRAddress = contentValues.getAsString("default_sr_address");
    }

    @Override
    public void toContentValues(final ContentValues contentValues, final int rcdType) {
        // Null fields are put too, so the target always receives all fifteen keys, with unset ones
        // as null.
        contentValues.put("address_type", addressType);
        contentValues.put("street_number", streetNumber);
        contentValues.put("suffix_direction", suffixDirection);
        contentValues.put("integration_id", integrationId);
        contentValues.put("city", city);
        contentValues.put("country", country);
        contentValues.put("zip_code", zipCode);
        contentValues.put("unit", unit);
        contentValues.put("state", state);
        contentValues.put("street_name", streetName);
        contentValues.put("street_direction", streetDirection);
        contentValues.put("fraction", fraction);
        contentValues.put("street_suffix", streetSuffix);
        contentValues.put("active_status", activeStatus);
        contentValues.put("default_sr_address", defaultSRAddress);
    }

    /**
     * The id is discarded; with no id field, an Address read back cannot report which row it came
     * from.
     */
    @Override
    public void setId(final Long rowId) {
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFraction() {
        return fraction;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public String getState() {
        return state;
    }

    public String getStreetDirection() {
        return streetDirection;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getStreetSuffix() {
        return streetSuffix;
    }

    public String getSuffixDirection() {
        return suffixDirection;
    }

    public String getUnit() {
        return unit;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Exact, case-sensitive match: "Y" gives true, while "y", "Yes" or "N" give false.
     * defaultSRAddress must be non-null because equals is called on it.
     */
    public boolean isDefaultSRAddress() {
        return defaultSRAddress.equals("Y");
    }

    /**
     * addressType must be non-null; only the exact text "Profile Address" gives true.
     */
    public boolean isProfileAddress() {
        return addressType.equals("Profile Address");
    }

    /**
     * Reads the same field as isProfileAddress against a different literal, so at most one of the
     * two is true for a given address.
     */
    public boolean isServiceRequestAddress() {
        return addressType.equals("Service Request Address");
    }

    public void setActiveStatus(final String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setAddressType(final String addressType) {
        this.addressType = addressType;
    }
}
