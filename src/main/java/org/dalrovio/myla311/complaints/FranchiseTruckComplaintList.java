/*
 * Maps the JSON array SanfrFranchiseTruckComplaint to an ArrayList of TruckComplaintDetail; the
 * getter returns the stored list itself rather than a copy, and the list is null until a setter or
 * Gson assigns it.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Used to hold a list of Truck Complaint Details.
 */
public class FranchiseTruckComplaintList implements ServiceRequestItems {
    @Expose
    @SerializedName("SanfrFranchiseTruckComplaint")
    protected ArrayList<TruckComplaintDetail> truckComplaintItems;

    public ArrayList<TruckComplaintDetail> getTruckComplaintItems() {
        return truckComplaintItems;
    }

    public void setTruckComplaintItems(ArrayList<TruckComplaintDetail> truckComplaintItems) {
        this.truckComplaintItems = truckComplaintItems;
    }
}
