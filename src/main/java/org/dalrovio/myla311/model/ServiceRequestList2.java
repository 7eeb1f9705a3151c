/*
 * Gson model that reads a ServiceRequest JSON array into a list of model2 ServiceRequest objects.
 */
package org.dalrovio.myla311.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model2.ServiceRequest;

public class ServiceRequestList2 implements Serializable {

    /**
     * Starts as an empty ArrayList, so the getter returns an empty list rather than null when the
     * key is absent.
     */
    @Expose
    @SerializedName("ServiceRequest")
    private List<ServiceRequest> ServiceRequest = new ArrayList<ServiceRequest>();
    public List<ServiceRequest> getServiceRequest() {
        return ServiceRequest;
    }
}
