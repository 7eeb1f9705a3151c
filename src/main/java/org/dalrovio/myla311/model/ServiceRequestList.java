/*
 * Gson wrapper around the ServiceRequest array of ServiceRequest2 items; the list starts empty so
 * an absent key still gives a list, and the getter returns the stored list itself.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.servicerequest2.ServiceRequest2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceRequestList implements Serializable {

    @SerializedName("ServiceRequest")
    @Expose
    private List<ServiceRequest2> serviceRequestList = new ArrayList<>();

    public List<ServiceRequest2> getServiceRequestList() {
        return serviceRequestList;
    }

}
