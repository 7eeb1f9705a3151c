/*
 * Holds the non-compliant vending item list, read by Gson from the ListOfLa311NonCompliantVending
 * key.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.IllegalVendingList;

public class IllegalVendingRequest extends ServiceRequest2 {

	/**
	 * The JSON key names non-compliant vending while the field and type say illegal vending.
	 */
	@Expose
	@SerializedName("ListOfLa311NonCompliantVending")
	private IllegalVendingList illegalVendingItemList;

	public IllegalVendingList getIllegalVendingItemList() {
		return illegalVendingItemList;
	}

	public void setIllegalVendingItemList(IllegalVendingList illegalVendingItemList) {
		this.illegalVendingItemList = illegalVendingItemList;
	}
}
