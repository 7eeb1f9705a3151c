/*
 * Response wrapper reading ListOfSanfrservicerequest as a ServiceRequestList of ServiceRequest2
 * items, together with the NumOutputObjects count.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FranchiseRequestResponse implements Serializable {
    @SerializedName("ListOfSanfrservicerequest")
    @Expose
    private ServiceRequestList franchiseRequestDetailsList;
    /**
     * Primitive int, so an absent key reads as 0, the same as an explicit zero.
     */
    @SerializedName("NumOutputObjects")
    @Expose
    private int numOutputObjects;

    public ServiceRequestList getFranchiseRequestDetailsList() {
        return franchiseRequestDetailsList;
    }

    public int getNumOutputObjects() {
        return numOutputObjects;
    }

}
