/*
 * Holds one sidewalk access request: the barrier type and agreement flag, the reporter's name,
 * address and contact details, and disability and relation answers. All are strings keyed to JSON
 * names by Gson annotations, beside the inherited ActiveStatus. Unlike SidewalkRepairDetails, no
 * value is turned into a boolean here, so AgreementFlag and MobilityDisability come back as raw
 * text. Fields are private, so subclasses use the accessors, which read and write the fields
 * directly with no checks.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SidewalkAccessDetails extends BaseServiceDetails {
    @Expose
    @SerializedName("AccessBarrierType")
    private String accessBarrierType;

    /**
     * getAgreementFlag returns this value as stored, so a caller must compare the text itself to
     * learn whether the request was agreed to.
     */
    @Expose
    @SerializedName("AgreementFlag")
    private String agreementFlag;

    /**
     * City, State, StreetAddress, UnitNumber and ZIP together hold an address. ZIP is text, so any
     * leading zeros are kept.
     */
    @Expose
    @SerializedName("City")
    private String city;

    /**
     * CommunicationMethod is stored apart from the contact values, and nothing here checks that
     * the chosen method has a matching email or number filled in.
     */
    @Expose
    @SerializedName("CommunicationMethod")
    private String communicationMethod;

    /**
     * Email, telephone, TTY and video numbers are kept as text with no format checking, so numbers
     * keep any dashes or spaces they were given.
     */
    @Expose
    @SerializedName("EmailAddress")
    private String emailAddress;

    /**
     * First and last names are separate JSON keys, so building a full name needs both getters.
     */
    @Expose
    @SerializedName("FirstName")
    private String firstName;

    @Expose
    @SerializedName("LastName")
    private String lastName;

    /**
     * Stored and returned as raw answer text, not as a boolean.
     */
    @Expose
    @SerializedName("MobilityDisability")
    private String mobilityDisability;

    /**
     * Relation is free text, returned as stored.
     */
    @Expose
    @SerializedName("Relation")
    private String relation;

    @Expose
    @SerializedName("State")
    private String state;

    @Expose
    @SerializedName("StreetAddress")
    private String streetAddress;

    @Expose
    @SerializedName("TelephoneNumber")
    private String telephoneNumber;

    @Expose
    @SerializedName("TTYNumber")
    private String ttyNumber;

    /**
     * Type has a setter only in this class.
     */
    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("UnitNumber")
    private String unitNumber;

    @Expose
    @SerializedName("VideoContactNumber")
    private String videoContactNumber;

    @Expose
    @SerializedName("ZIP")
    private String zip;

    public String getAccessBarrierType() {
        return this.accessBarrierType;
    }

    public String getAgreementFlag() {
        return this.agreementFlag;
    }

    public String getCity() {
        return this.city;
    }

    public String getCommunicationMethod() {
        return this.communicationMethod;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMobilityDisability() {
        return this.mobilityDisability;
    }

    public String getRelation() {
        return this.relation;
    }

    public String getState() {
        return this.state;
    }

    public String getStreetAddress() {
        return this.streetAddress;
    }

    public String getTelephoneNumber() {
        return this.telephoneNumber;
    }

    public String getTtyNumber() {
        return this.ttyNumber;
    }

    public String getUnitNumber() {
        return this.unitNumber;
    }

    public String getVideoContactNumber() {
        return this.videoContactNumber;
    }

    public String getZip() {
        return this.zip;
    }

    public void setAccessBarrierType(String accessBarrierType) {
        this.accessBarrierType = accessBarrierType;
    }

    public void setAgreementFlag(String agreementFlag) {
        this.agreementFlag = agreementFlag;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommunicationMethod(String communicationMethod) {
        this.communicationMethod = communicationMethod;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobilityDisability(String mobilityDisability) {
        this.mobilityDisability = mobilityDisability;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public void setTtyNumber(String ttyNumber) {
        this.ttyNumber = ttyNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public void setVideoContactNumber(String videoContactNumber) {
        this.videoContactNumber = videoContactNumber;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
