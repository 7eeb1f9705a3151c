/*
 * Holds the illegal dumping pickup item list, which Gson fills from its JSON key when this subtype
 * is chosen.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.IllegalDumpingPickupList;

public class DuplicateBosRequest extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311IllegalDumpingPickup")
	private IllegalDumpingPickupList illegalDumpingPickupItemList;

	public IllegalDumpingPickupList getIllegalDumpingPickupItemList() {
		return illegalDumpingPickupItemList;
	}

	public void setIllegalDumpingPickupItemList(IllegalDumpingPickupList illegalDumpingPickupItemList) {
		this.illegalDumpingPickupItemList = illegalDumpingPickupItemList;
	}

}
