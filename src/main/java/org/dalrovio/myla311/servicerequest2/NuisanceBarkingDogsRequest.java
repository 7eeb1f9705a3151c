/*
 * Adds a nuisance barking dogs container to the base request, mapped by Gson under the key in its
 * SerializedName rather than the field name.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.NuisanceBarkingDogsContainer;

public class NuisanceBarkingDogsRequest extends ServiceRequest2 {
	/**
	 * Null unless set or read from JSON; the getter returns the same object, not a copy.
	 */
	@SerializedName("ListOfLa311NuisanceBarkingDogs")
	@Expose
	private NuisanceBarkingDogsContainer nuisanceBarkingDogsItemList;

	public NuisanceBarkingDogsContainer getNuisanceBarkingDogsItemList() {
		return nuisanceBarkingDogsItemList;
	}

	public void setNuisanceBarkingDogsItemList(NuisanceBarkingDogsContainer nuisanceBarkingDogsItemList) {
		this.nuisanceBarkingDogsItemList = nuisanceBarkingDogsItemList;
	}
}
