/*
 * Base request carrying a franchise operations complaint list, bound by Gson to the key in its
 * SerializedName annotation, which uses a Sanfr prefix.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.FranchiseOperationsComplaintList;

public class OperationComplaintRequest extends ServiceRequest2 {
	/**
	 * The key prefix differs from most sibling request types, so it must match exactly what the
	 * JSON uses.
	 */
	@SerializedName("ListOfSanfrFranchiseOperationsComplaint")
	@Expose
	private FranchiseOperationsComplaintList operationComplaintItemList;

	public FranchiseOperationsComplaintList getOperationComplaintItemList() {
		return operationComplaintItemList;
	}

	public void setOperationComplaintItemList(FranchiseOperationsComplaintList operationComplaintItemList) {
		this.operationComplaintItemList = operationComplaintItemList;
	}
}
