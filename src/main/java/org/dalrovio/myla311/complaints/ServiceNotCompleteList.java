/*
 * Maps the JSON array La311ServiceNotComplete to a list of ServiceNotCompleteReport entries, so a
 * missed-service request's details travel as a ServiceRequestItems value; the list is null until
 * assigned.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceNotCompleteList implements ServiceRequestItems {

    @Expose
    @SerializedName("La311ServiceNotComplete")
    private List<ServiceNotCompleteReport> serviceNotCompleteItems;

    public List<ServiceNotCompleteReport> getServiceNotCompleteItems() {
        return serviceNotCompleteItems;
    }

    public void setServiceNotCompleteItems(List<ServiceNotCompleteReport> serviceNotCompleteItems) {
        this.serviceNotCompleteItems = serviceNotCompleteItems;
    }
}
