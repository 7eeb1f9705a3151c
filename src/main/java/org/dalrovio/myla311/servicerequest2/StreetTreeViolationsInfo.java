/*
 * Holds the street tree violations item list that Gson fills from its JSON key when this subtype
 * is chosen.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.StreetTreeViolationList;

/**
 * Street Tree Violations
 */
public class StreetTreeViolationsInfo extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311StreetTreeViolations")
	private StreetTreeViolationList streetTreeViolationsItemList;

	public StreetTreeViolationList getStreetTreeViolationsItemList() {
		return streetTreeViolationsItemList;
	}

	public void setStreetTreeViolationsItemList(StreetTreeViolationList streetTreeViolationsItemList) {
		this.streetTreeViolationsItemList = streetTreeViolationsItemList;
	}

}
