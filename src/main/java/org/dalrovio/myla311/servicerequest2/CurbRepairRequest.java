/*
 * Base request plus a curb repair item list that Gson fills from, and writes to, the JSON key in
 * its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.CurbRepairList;

public class CurbRepairRequest extends ServiceRequest2 {
	/**
	 * Stays null when that key is missing from the JSON, so callers must check before use.
	 */
	@SerializedName("ListOfLa311CurbRepair")
	@Expose
	private CurbRepairList curbRepairItemList;

	public CurbRepairList getCurbRepairItemList() {
		return curbRepairItemList;
	}

	public void setCurbRepairItemList(CurbRepairList curbRepairItemList) {
		this.curbRepairItemList = curbRepairItemList;
	}
}
