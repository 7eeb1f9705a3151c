/*
 * Holds the franchise operations complaints of a request, read from and written to the JSON array
 * SanfrFranchiseOperationsComplaint as an ArrayList of FranchiseeComplaintDetail; the list is null
 * until a setter or Gson assigns it, so the getter can return null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FranchiseOperationsComplaintList implements ServiceRequestItems {
    @Expose
    @SerializedName("SanfrFranchiseOperationsComplaint")
    protected ArrayList<FranchiseeComplaintDetail> operationComplaintItemItems;

    public ArrayList<FranchiseeComplaintDetail> getOperationComplaintItemItems() {
        return operationComplaintItemItems;
    }

    public void setOperationComplaintItemItems(ArrayList<FranchiseeComplaintDetail> operationComplaintItemItems) {
        this.operationComplaintItemItems = operationComplaintItemItems;
    }
}
