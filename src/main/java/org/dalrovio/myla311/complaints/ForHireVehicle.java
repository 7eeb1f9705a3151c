/*
 * Describes a complaint about a for-hire vehicle, such as a taxicab, as ten string fields that
 * Gson maps to and from the matching JSON keys, in addition to what BaseServiceDetails supplies.
 * Dates are kept as raw strings, so any parsing or formatting falls to callers. Values come in
 * through the setters or Gson and go out through the getters, and no method checks one field
 * against another or links them.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForHireVehicle extends BaseServiceDetails {
    /**
     * Holds the date and time of the issue exactly as the key DateandTimeofIssue gives it, with no
     * parsing; the key's lowercase "and" must stay as written, because Gson matches keys
     * case-sensitively.
     */
    @Expose
    @SerializedName("DateandTimeofIssue")
    protected String dateAndTimeOfIssue;

    @Expose
    @SerializedName("DateCompleted")
    protected String dateCompleted;

    @Expose
    @SerializedName("LastUpdatedBy")
    protected String lastUpdatedBy;

    @Expose
    @SerializedName("OptionalTrackingCode")
    protected String optionalTrackingCode;

    /**
     * Filled separately from taxicabCompanyName, and nothing here decides which of the two
     * applies.
     */
    @Expose
    @SerializedName("OtherTaxicabCompanyName")
    protected String otherTaxicabCompanyName;

    @Expose
    @SerializedName("TaxicabCompanyName")
    protected String taxicabCompanyName;

    @Expose
    @SerializedName("Type")
    protected String type;

    @Expose
    @SerializedName("VehicleID")
    protected String vehicleID;

    @Expose
    @SerializedName("VehicleType")
    protected String vehicleType;


    @Expose
    @SerializedName("ViolationInfractionIssueType")
    protected String violationInfractionIssueType;


    public String getDateAndTimeOfIssue() {
        return dateAndTimeOfIssue;
    }

    public String getOtherTaxicabCompanyName() {
        return otherTaxicabCompanyName;
    }

    public String getTaxicabCompanyName() {
        return taxicabCompanyName;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getViolationInfractionIssueType() {
        return violationInfractionIssueType;
    }

    public void setDateAndTimeOfIssue(String dateAndTimeOfIssue) {
        this.dateAndTimeOfIssue = dateAndTimeOfIssue;
    }

    public void setOtherTaxicabCompanyName(String otherTaxicabCompanyName) {
        this.otherTaxicabCompanyName = otherTaxicabCompanyName;
    }

    public void setTaxicabCompanyName(String taxicabCompanyName) {
        this.taxicabCompanyName = taxicabCompanyName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setViolationInfractionIssueType(String violationInfractionIssueType) {
        this.violationInfractionIssueType = violationInfractionIssueType;
    }
}
