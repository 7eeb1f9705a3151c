/*
 * Holds the leaf blower violation item list that Gson fills from its JSON key when this subtype is
 * chosen.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.LeafBlowerViolationList;

/**
 * Leaf Blower Violations
 */
public class LeafBlowerViolationInfo extends ServiceRequest2 {

	/**
	 * The JSON key must match the annotation value exactly for this list to be filled.
	 */
	@Expose
	@SerializedName("ListOfLa311LeafBlowerViolation")
	private LeafBlowerViolationList leafBlowerViolationItemList;

	public LeafBlowerViolationList getLeafBlowerViolationItemList() {
		return leafBlowerViolationItemList;
	}

	public void setLeafBlowerViolationItemList(LeafBlowerViolationList leafBlowerViolationItemList) {
		this.leafBlowerViolationItemList = leafBlowerViolationItemList;
	}

}
