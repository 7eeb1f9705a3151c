/*
 * Adds a park fields and buildings repair list to the base request, which Gson binds to the key in
 * its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.ParkFieldsBuildingList;

public class ParkFieldsBuildingRequest extends ServiceRequest2 {
	/**
	 * The JSON key ends in a plural form while the field name does not; only the annotation
	 * decides the mapping.
	 */
	@SerializedName("ListOfLa311ParkFieldsBuildingsRepairs")
	@Expose
	private ParkFieldsBuildingList parkFieldsBuildingItemList;

	public ParkFieldsBuildingList getParkFieldsBuildingItemList() {
		return parkFieldsBuildingItemList;
	}

	public void setParkFieldsBuildingItemList(ParkFieldsBuildingList parkFieldsBuildingItemList) {
		this.parkFieldsBuildingItemList = parkFieldsBuildingItemList;
	}
}
