/*
 * Gson model that reads a ServiceRequest JSON array into ServiceRequest2 objects;
 * DuplicateSearchResult nests it under ListOfServiceRequest.
 */
package org.dalrovio.myla311.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

public class ServiceRequestResult implements Serializable {
    /**
     * Has no initializer, so the getter returns null when the JSON lacks this key.
     */
    @Expose
    @SerializedName("ServiceRequest")
    private List<ServiceRequest2> serviceRequests;

    public List<ServiceRequest2> getServiceRequests() {
        return serviceRequests;
    }
}
