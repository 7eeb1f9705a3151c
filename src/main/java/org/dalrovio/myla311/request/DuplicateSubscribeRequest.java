/*
 * Request body that sends a ServiceRequestEmail under DuplicateSRSubscribeData, next to the
 * MetaData every RequestBase subclass carries.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.ServiceRequestEmail;

public class DuplicateSubscribeRequest extends RequestBase {
    @Expose
    @SerializedName("DuplicateSRSubscribeData")
    private ServiceRequestEmail requestData;

    public void setRequestData(ServiceRequestEmail requestData) {
        this.requestData = requestData;
    }
}
