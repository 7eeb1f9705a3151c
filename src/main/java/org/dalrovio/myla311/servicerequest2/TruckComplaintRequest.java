/*
 * Adds a franchise truck complaint list to the base request; Gson reads and writes it under the
 * key in its SerializedName, which carries a Sanfr prefix.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.FranchiseTruckComplaintList;

public class TruckComplaintRequest extends ServiceRequest2 {
	/**
	 * This key must match the JSON exactly; if it is absent, Gson leaves the field null.
	 */
	@SerializedName("ListOfSanfrFranchiseTruckComplaint")
	@Expose
	private FranchiseTruckComplaintList truckComplaintItemList;

	public FranchiseTruckComplaintList getTruckComplaintItemList() {
		return truckComplaintItemList;
	}

	public void setTruckComplaintItemList(FranchiseTruckComplaintList truckComplaintItemList) {
		this.truckComplaintItemList = truckComplaintItemList;
	}
}
