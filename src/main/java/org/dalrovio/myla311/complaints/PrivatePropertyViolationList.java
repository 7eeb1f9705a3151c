/*
 * Wraps private property violation items under the JSON key La311PrivatePropertyViolation.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PrivatePropertyViolationList implements ServiceRequestItems {

	@Expose
	@SerializedName("La311PrivatePropertyViolation")
	private List<PrivatePropertyViolationItem> privatePropertyViolationItems;
	
	/**
	 * Starts with an empty ArrayList, so the getter on a new instance returns a list callers can
	 * add to instead of null. setPrivatePropertyViolationItems can still replace it with null.
	 */
	public PrivatePropertyViolationList() {
		privatePropertyViolationItems = new ArrayList<>();
	}

	public List<PrivatePropertyViolationItem> getPrivatePropertyViolationItems() {
		return privatePropertyViolationItems;
	}

	public void setPrivatePropertyViolationItems(List<PrivatePropertyViolationItem> privatePropertyViolationItems) {
		this.privatePropertyViolationItems = privatePropertyViolationItems;
	}


	
	

}
