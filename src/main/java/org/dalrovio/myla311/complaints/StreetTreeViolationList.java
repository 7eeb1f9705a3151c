/*
 * Wraps street tree violation items under the JSON key La311StreetTreeViolations. The list is null
 * on a new instance, so callers should check it before iterating or adding.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreetTreeViolationList implements ServiceRequestItems {
	@Expose
	@SerializedName("La311StreetTreeViolations")
	protected List<StreetTreeViolationItem> streetTreeViolationsItems;

	public List<StreetTreeViolationItem> getStreetTreeViolationsItems() {
		return streetTreeViolationsItems;
	}

	public void setStreetTreeViolationsItems(List<StreetTreeViolationItem> streetTreeViolationsItems) {
		this.streetTreeViolationsItems = streetTreeViolationsItems;
	}

	
}
