/*
 * Adds a pothole item list to the base request, bound by Gson to the JSON key in its
 * SerializedName.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.PotholeList;

public class PotholeRequest extends ServiceRequest2 {
	/**
	 * Stays null when the JSON has no such key; nothing creates an empty default.
	 */
	@SerializedName("ListOfLa311Pothole")
	@Expose
	private PotholeList potholeItemList;

	public PotholeList getPotholeItemList() {
		return potholeItemList;
	}

	public void setPotholeItemList(PotholeList potholeItemList) {
		this.potholeItemList = potholeItemList;
	}
}
