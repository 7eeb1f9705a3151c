/*
 * Adds one flooding item list to the base request, bound by Gson to the JSON key in its
 * SerializedName.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.FloodingList;

public class FloodingRequest extends ServiceRequest2 {
	/**
	 * A missing key leaves this null; no default list is created.
	 */
	@SerializedName("ListOfLa311Flooding")
	@Expose
	private FloodingList floodingItemList;

	public FloodingList getFloodingItemList() {
		return floodingItemList;
	}

	public void setFloodingItemList(FloodingList floodingItemList) {
		this.floodingItemList = floodingItemList;
	}
}
