/*
 * One nuisance barking dog complaint for Gson to map to JSON, adding an address, an
 * acknowledgement flag and a first-complaint marker to BaseServiceDetails. Each field binds to a
 * capitalized JSON key through @SerializedName, and every value is a String kept exactly as
 * received. The address comes in separate parts, number, direction, street name, suffix,
 * apartment, city, state and ZIP, with no code here combining or validating them.
 * NuisanceBarkingDogsContainer carries a list of these records.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class NuisanceBarkingDog extends BaseServiceDetails {

    /**
     * AcknowledgeFlag is text, not a boolean, so no conversion to true or false happens here.
     */
    @SerializedName("AcknowledgeFlag")
    @Expose
    private String acknowledgeFlag;

    @SerializedName("AddressNumber")
    @Expose
    private String addressNumber;
    @SerializedName("ApartmentNumber")
    @Expose
    private String apartmentNumber;
    @SerializedName("City")
    @Expose
    private String city;

    @SerializedName("Direction")
    @Expose
    private String direction;
    /**
     * IsFirstComplaint is likewise a String, so its getter returns the raw text and is named
     * getIsFirstComplaint rather than a boolean-style isFirstComplaint.
     */
    @SerializedName("IsFirstComplaint")
    @Expose
    private String isFirstComplaint;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("StreetName")
    @Expose
    private String streetName;
    @SerializedName("Suffix")
    @Expose
    private String suffix;
    /**
     * Type has only a setter in this class; its value reaches the outside through Gson
     * serialization.
     */
    @SerializedName("Type")
    @Expose
    private String type;

    @SerializedName("ZIPCode")
    @Expose
    private String zipCode;


    public void setType(String type) {
        this.type = type;
    }


    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAcknowledgeFlag() {
        return acknowledgeFlag;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public String getApartmentNumber() {
        return apartmentNumber;
    }

    public String getCity() {
        return city;
    }

    public String getDirection() {
        return direction;
    }

    public String getIsFirstComplaint() {
        return isFirstComplaint;
    }

    public String getState() {
        return state;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAcknowledgeFlag(String acknowledgeFlag) {
        this.acknowledgeFlag = acknowledgeFlag;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public void setApartmentNumber(String apartmentNumber) {
        this.apartmentNumber = apartmentNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setIsFirstComplaint(String isFirstComplaint) {
        this.isFirstComplaint = isFirstComplaint;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

}
