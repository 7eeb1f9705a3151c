/*
 * Request body sending an SrNumberRequest under SRData with the inherited MetaData;
 * ServiceRequestPayloadRequest yields the same JSON shape.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.SrNumberRequest;

public class ServiceRequestDataRequest extends RequestBase {

    @Expose
    @SerializedName("SRData")
    private SrNumberRequest request;

    public void setRequest(SrNumberRequest request) {
        this.request = request;
    }
}
