/*
 * Adds an illegal construction fence container to the base request; Gson reads and writes it under
 * the key in its SerializedName annotation.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.IllegalConstructionFenceContainer;

public class IllegalConstructionFenceRequest extends ServiceRequest2 {
	/**
	 * The JSON value under this key is an object matching the container type, not a bare array; it
	 * stays null if the key is absent.
	 */
	@SerializedName("ListOfLa311IllegalConstructionFence")
	@Expose
	private IllegalConstructionFenceContainer illegalConstructionFenceItemList;

	public IllegalConstructionFenceContainer getIllegalConstructionFenceItemList() {
		return illegalConstructionFenceItemList;
	}

	public void setIllegalConstructionFenceItemList(
			IllegalConstructionFenceContainer illegalConstructionFenceItemList) {
		this.illegalConstructionFenceItemList = illegalConstructionFenceItemList;
	}
}
