/*
 * Extends the base request with a homeless encampment item list that Gson reads from and writes to
 * the key in its SerializedName.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.HomelessEncampmentList;

public class HomelessEncampmentRequest extends ServiceRequest2 {
	/**
	 * Null until set, or until Gson reads JSON that has this key; callers should check before
	 * reading items from it.
	 */
	@SerializedName("ListOfLa311HomelessEncampment")
	@Expose
	private HomelessEncampmentList homelessEncampmentItemList;

	public HomelessEncampmentList getHomelessEncampmentItemList() {
		return homelessEncampmentItemList;
	}

	public void setHomelessEncampmentItemList(HomelessEncampmentList homelessEncampmentItemList) {
		this.homelessEncampmentItemList = homelessEncampmentItemList;
	}
}
