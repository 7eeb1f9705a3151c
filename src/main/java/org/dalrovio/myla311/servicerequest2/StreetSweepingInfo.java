/*
 * Holds the street sweeping item list bound by Gson from ListOfLa311StreetSweeping.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.StreetSweepingList;

public class StreetSweepingInfo extends ServiceRequest2 {

	/**
	 * Exposed so expose-only parsing reads it.
	 */
	@Expose
	@SerializedName("ListOfLa311StreetSweeping")
	private StreetSweepingList streetSweepingItemList;

	public StreetSweepingList getStreetSweepingItemList() {
		return streetSweepingItemList;
	}

	public void setStreetSweepingItemList(StreetSweepingList streetSweepingItemList) {
		this.streetSweepingItemList = streetSweepingItemList;
	}

}
