/*
 * Maps the JSON array SanfrFranchiseBinComplaint to an ArrayList of BinComplaint objects; the
 * getter hands back the stored list itself, so changes made through it alter this holder's
 * contents.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A holder of bin complaint details.
 */
public class BinComplaintList implements ServiceRequestItems {
    @Expose
    @SerializedName("SanfrFranchiseBinComplaint")
    protected ArrayList<BinComplaint> binComplaintItems;

    public ArrayList<BinComplaint> getBinComplaintItems() {
        return binComplaintItems;
    }

    public void setBinComplaintItems(ArrayList<BinComplaint> binComplaintItems) {
        this.binComplaintItems = binComplaintItems;
    }
}
