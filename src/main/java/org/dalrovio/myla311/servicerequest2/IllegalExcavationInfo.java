/*
 * Holds the illegal excavation item list, bound from its JSON key by Gson.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.IllegalExcavationList;

public class IllegalExcavationInfo extends ServiceRequest2 {

	/**
	 * The serialized name, not the field name, is what the JSON must contain.
	 */
	@Expose
	@SerializedName("ListOfLa311IllegalExcavation")
	private IllegalExcavationList illegalExcavationItemList;

	public IllegalExcavationList getIllegalExcavationItemList() {
		return illegalExcavationItemList;
	}

	public void setIllegalExcavationItemList(IllegalExcavationList illegalExcavationItemList) {
		this.illegalExcavationItemList = illegalExcavationItemList;
	}

}
