/*
 * Base request carrying a for-hire vehicle item list, which Gson maps to and from the JSON key
 * named in its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.ForHireVehicleList;

public class ForHireVehicleRequest extends ServiceRequest2 {
	/**
	 * The getter returns this same object, so changes made through it show in the request.
	 */
	@SerializedName("ListOfLa311ForHireVehicle")
	@Expose
	private ForHireVehicleList forHireVehicleItemList;

	public ForHireVehicleList getForHireVehicleItemList() {
		return forHireVehicleItemList;
	}

	public void setForHireVehicleItemList(ForHireVehicleList forHireVehicleItemList) {
		this.forHireVehicleItemList = forHireVehicleItemList;
	}
}
