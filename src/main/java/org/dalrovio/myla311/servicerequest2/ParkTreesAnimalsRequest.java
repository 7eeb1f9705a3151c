/*
 * Base request plus a park trees and animals item list that Gson reads and writes under the key in
 * its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.ParkTreesAnimalsList;

public class ParkTreesAnimalsRequest extends ServiceRequest2 {
	/**
	 * The key also names bugs, unlike the field name; a missing key leaves this null.
	 */
	@SerializedName("ListOfLa311ParkTreesAnimalsBugs")
	@Expose
	private ParkTreesAnimalsList parkTreesAnimalsItemList;

	public ParkTreesAnimalsList getParkTreesAnimalsItemList() {
		return parkTreesAnimalsItemList;
	}

	public void setParkTreesAnimalsItemList(ParkTreesAnimalsList parkTreesAnimalsItemList) {
		this.parkTreesAnimalsItemList = parkTreesAnimalsItemList;
	}
}
