/*
 * Holds the illegal auto repair entries sent under one JSON key as a ServiceRequestItems payload;
 * Gson builds each list element as a LocationTypeItem, and an absent key leaves the list null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class IllegalAutoRepairContainer implements ServiceRequestItems {

	@SerializedName("La311IllegalAutoRepair")
	@Expose
	protected List<LocationTypeItem> illegalAutoRepairItems ;

	public List<LocationTypeItem> getIllegalAutoRepairItems() {
		return illegalAutoRepairItems;
	}

	public void setIllegalAutoRepairItems(List<LocationTypeItem> illegalAutoRepairItems) {
		this.illegalAutoRepairItems = illegalAutoRepairItems;
	}
}
