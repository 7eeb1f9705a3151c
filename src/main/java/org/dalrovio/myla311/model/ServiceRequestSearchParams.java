/*
 * Outgoing search query for service requests, with setters only: filters by address, request type,
 * asset id, street light id, start date or coordinates, plus paging fields. Any field left unset
 * stays null, which Gson omits by default.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceRequestSearchParams implements Serializable {
    @SerializedName("SRAddress")
    @Expose
    private String SRAddress;
    @SerializedName("qpNewQuery")
    @Expose
    private String newQuery;
    /**
     * The JSON key AssetId maps to receptacleId; the annotation, not the field name, decides what
     * is sent.
     */
    @SerializedName("AssetId")
    @Expose
    private String receptacleId;
    @SerializedName("SR_TYPE")
    @Expose
    private String srType;
    /**
     * Paging values travel as strings, so callers convert numbers themselves; for example a page
     * size of 25 is set as "25".
     */
    @SerializedName("qpStartRowNum")
    @Expose
    private String startRowNumber;
    @SerializedName("FromDate")
    @Expose
    private String fromDate;
    @SerializedName("StreetLightId")
    @Expose
    private String streetLightId;
    @SerializedName("qpPageSize")
    @Expose
    private String pageSize;
    /**
     * Boxed Doubles let the location be left out entirely instead of being sent as 0.0.
     */
    @SerializedName("LATITUDE")
    @Expose
    private Double latitude;
    @SerializedName("LONGITUDE")
    @Expose
    private Double longitude;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNewQuery(String newQuery) {
        this.newQuery = newQuery;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setReceptacleId(String receptacleId) {
        this.receptacleId = receptacleId;
    }

    public void setSRAddress(String SRAddress) {
        this.SRAddress = SRAddress;
    }

    public void setSrType(String srType) {
        this.srType = srType;
    }

    public void setStartRowNumber(String startRowNumber) {
        this.startRowNumber = startRowNumber;
    }

    public void setStreetLightId(String streetLightId) {
        this.streetLightId = streetLightId;
    }

}
