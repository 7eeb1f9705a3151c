/*
 * Request body for searching service requests by type, address, asset id or street light id within
 * a date window, paged by start row and page size; it also holds an in-memory RequestWrapper that
 * never reaches the JSON.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.photo.RequestWrapper;
import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class ServiceRequestSearchRequest extends RequestBase {
    @Expose
    @SerializedName("DateRange")
    private String dateRange;

    @Expose
    @SerializedName("FromDate")
    private String fromDate;

    @Expose
    @SerializedName("NewQuery")
    private String newQuery;

    /**
     * PageSize, StartRowNum and NewQuery are Strings here, so Gson writes them quoted, unlike the
     * int and boolean fields of ServiceRequestQuery.
     */
    @Expose
    @SerializedName("PageSize")
    private String pageSize;

    /**
     * Named receptacleId in Java but sent under the AssetId key.
     */
    @Expose
    @SerializedName("AssetId")
    private String receptacleId;

    /**
     * transient keeps this field out of both Gson output and Java serialization, so it is lost
     * whenever the object is serialized and restored.
     */
    private transient RequestWrapper<ServiceRequest2> serviceRequestWrapper;

    @Expose
    @SerializedName("SRAddress")
    private String srAddress;

    @Expose
    @SerializedName("SRType")
    private String srType;

    @Expose
    @SerializedName("StartRowNum")
    private String startRowNum;

    @Expose
    @SerializedName("StreetLightId")
    private String streetLightId;

    public RequestWrapper<ServiceRequest2> getServiceRequestWrapper() {
        return serviceRequestWrapper;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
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

    public void setServiceRequestWrapper(RequestWrapper<ServiceRequest2> serviceRequestWrapper) {
        this.serviceRequestWrapper = serviceRequestWrapper;
    }

    public void setSrAddress(String srAddress) {
        this.srAddress = srAddress;
    }

    public void setSrType(String srType) {
        this.srType = srType;
    }

    public void setStartRowNum(String startRowNum) {
        this.startRowNum = startRowNum;
    }

    public void setStreetLightId(String streetLightId) {
        this.streetLightId = streetLightId;
    }
}
