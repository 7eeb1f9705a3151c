/*
 * Base request extended with a private property violation list, which Gson maps under the key
 * given in its SerializedName annotation, not under the field name.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.PrivatePropertyViolationList;

public class PrivatePropertyViolationRequest extends ServiceRequest2 {
	/**
	 * Null until set or read from JSON; the setter stores the given reference without copying it
	 * or checking it.
	 */
	@SerializedName("ListOfLa311PrivatePropertyViolation")
	@Expose
	private PrivatePropertyViolationList privatePropertyViolationItemList;

	public PrivatePropertyViolationList getPrivatePropertyViolationItemList() {
		return privatePropertyViolationItemList;
	}

	public void setPrivatePropertyViolationItemList(
			PrivatePropertyViolationList privatePropertyViolationItemList) {
		this.privatePropertyViolationItemList = privatePropertyViolationItemList;
	}
}
