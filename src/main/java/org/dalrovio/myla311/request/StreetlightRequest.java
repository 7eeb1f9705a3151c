/*
 * Request body using the same two keys as AddressAndDetailRequest, AddressRequestData and
 * RequestSpecificDetail, but carrying a StreetlightRequestWrapper and ServiceRequestDetails
 * instead.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.ServiceRequestDetails;
import org.dalrovio.myla311.model.StreetlightRequestWrapper;

public class StreetlightRequest extends RequestBase {

    /**
     * Readable through its getter after setting, while the detail has a setter only.
     */
    @Expose
    @SerializedName("AddressRequestData")
    private StreetlightRequestWrapper streetlightRequestData;

    @Expose
    @SerializedName("RequestSpecificDetail")
    private ServiceRequestDetails requestSpecificDetail;

    public StreetlightRequestWrapper getStreetlightRequestData() {
        return streetlightRequestData;
    }

    public void setRequestSpecificDetail(ServiceRequestDetails requestSpecificDetail) {
        this.requestSpecificDetail = requestSpecificDetail;
    }

    public void setStreetlightRequestData(StreetlightRequestWrapper streetlightRequestData) {
        this.streetlightRequestData = streetlightRequestData;
    }
}
