/*
 * Extends the base request with a park homelessness item list, bound by Gson under the longer key
 * given in its SerializedName.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.ParkHomelessnessList;

public class ParkHomelessnessRequest extends ServiceRequest2 {
	/**
	 * The key names homelessness and security, while the field and type name only homelessness;
	 * the annotation governs the JSON.
	 */
	@SerializedName("ListOfLa311ParkHomelessnessAndSecurity")
	@Expose
	private ParkHomelessnessList parkHomelessnessItemList;

	public ParkHomelessnessList getParkHomelessnessItemList() {
		return parkHomelessnessItemList;
	}

	public void setParkHomelessnessItemList(ParkHomelessnessList parkHomelessnessItemList) {
		this.parkHomelessnessItemList = parkHomelessnessItemList;
	}
}
