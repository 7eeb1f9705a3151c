/*
 * Holds the bus pad landing item list that Gson fills from its JSON key.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.BusPadLandingList;

public class BusPadLandingInfo extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311BusPadLanding")
	private BusPadLandingList busPadLandingItemList;

	public BusPadLandingList getBusPadLandingItemList() {
		return busPadLandingItemList;
	}

	public void setBusPadLandingItemList(BusPadLandingList busPadLandingItemList) {
		this.busPadLandingItemList = busPadLandingItemList;
	}

}
