/*
 * Holds the illegal sign removal item list that Gson fills from its JSON key.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.IllegalSignRemovalList;

public class IllegalSignRemovalInfo extends ServiceRequest2 {
	@Expose
	@SerializedName("ListOfLa311IllegalSignRemoval")
	private IllegalSignRemovalList illegalSignRemovalItemList;

	public IllegalSignRemovalList getIllegalSignRemovalItemList() {
		return illegalSignRemovalItemList;
	}

	public void setIllegalSignRemovalItemList(IllegalSignRemovalList illegalSignRemovalItemList) {
		this.illegalSignRemovalItemList = illegalSignRemovalItemList;
	}
}
