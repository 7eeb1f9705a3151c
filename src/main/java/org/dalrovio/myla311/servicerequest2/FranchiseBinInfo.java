/*
 * Holds the bin complaint list, read by Gson from the Sanfr-prefixed JSON key.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.BinComplaintList;

/**
 * Bin Complaints
 */
public class FranchiseBinInfo extends ServiceRequest2 {

	/**
	 * Bound to a Sanfr key, unlike most sibling subtypes, which use La311 keys.
	 */
	@Expose
	@SerializedName("ListOfSanfrFranchiseBinComplaint")
	private BinComplaintList binComplaintItemList;

	public BinComplaintList getBinComplaintItemList() {
		return binComplaintItemList;
	}

	public void setBinComplaintItemList(BinComplaintList value) {
		binComplaintItemList = value;
	}

}
