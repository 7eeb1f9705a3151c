/*
 * Base request with one gutter repair item list, bound by Gson to the JSON key given in its
 * SerializedName.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.GutterRepairList;

public class GutterRepairRequest extends ServiceRequest2 {
	/**
	 * The setter stores the given reference as it is, without copying it or checking for null.
	 */
	@SerializedName("ListOfLa311GutterRepair")
	@Expose
	private GutterRepairList gutterRepairItemList;

	public GutterRepairList getGutterRepairItemList() {
		return gutterRepairItemList;
	}

	public void setGutterRepairItemList(GutterRepairList gutterRepairItemList) {
		this.gutterRepairItemList = gutterRepairItemList;
	}
}
