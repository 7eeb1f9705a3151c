/*
 * Holds the single streetlight issue item list that Gson fills from its JSON key when this subtype
 * is selected.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.SingleStreetlightList;

public class SingleStreetLightRequest extends ServiceRequest2 {
	
	/**
	 * The key says SingleStreetlightIssue while the type is SingleStreetlightList.
	 */
	@Expose
	@SerializedName("ListOfLa311SingleStreetlightIssue")
	private SingleStreetlightList singleStreetlightItemList;

	public SingleStreetlightList getSingleStreetlightItemList() {
		return singleStreetlightItemList;
	}

	public void setSingleStreetlightItemList(SingleStreetlightList singleStreetlightItemList) {
		this.singleStreetlightItemList = singleStreetlightItemList;
	}

}
