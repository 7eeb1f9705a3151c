/*
 * Describes a park facility issue: the asset and problem types, the GIS park and location IDs, a
 * tracking code, a type and the coordinates, all as strings that Gson maps to JSON keys. Several
 * Java field names differ from their keys, so the @SerializedName values, not the field names,
 * decide what Gson reads and writes.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParkFacilityIssue extends BaseServiceDetails {
    @Expose
    @SerializedName("FacilityAssetType")
    protected String facilityType;
    @Expose
    @SerializedName("IssueType")
    protected String issueType;
    @Expose
    @SerializedName("GISLocationID")
    protected String locationId;
    /**
     * Bound to the OptionalTrackingCode key, whatever the field's name suggests.
     */
    @Expose
    @SerializedName("OptionalTrackingCode")
    protected String operationalTrackingCode;
    @Expose
    @SerializedName("GISParkID")
    protected String parkId;
    /**
     * Bound to the combined key ProblemTypeSportsFieldType.
     */
    @Expose
    @SerializedName("ProblemTypeSportsFieldType")
    protected String problemType;
    @Expose
    @SerializedName("Type")
    protected String type;
    /**
     * Latitude and longitude stay strings, so any numeric use needs parsing by the caller.
     */
    @Expose
    @SerializedName("Latitude")
    protected String latitude;
    @Expose
    @SerializedName("Longitude")
    protected String longitude;

    public String getFacilityType() {
        return facilityType;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setFacilityType(String facilityType) {
        this.facilityType = facilityType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
