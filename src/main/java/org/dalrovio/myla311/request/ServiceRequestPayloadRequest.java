/*
 * Request body identical in shape to ServiceRequestDataRequest: an SrNumberRequest under SRData
 * plus the MetaData from RequestBase.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.SrNumberRequest;

public class ServiceRequestPayloadRequest extends RequestBase {
    @Expose
    @SerializedName("SRData")
    private SrNumberRequest request;

    public void setRequest(SrNumberRequest request) {
        this.request = request;
    }
}
