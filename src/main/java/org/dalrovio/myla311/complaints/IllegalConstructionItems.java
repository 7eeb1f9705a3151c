package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Class IllegalConstructionItems.
 */
public class IllegalConstructionItems implements ServiceRequestItems {

	/** The illegal construction items. */
	@Expose
	@SerializedName(value = "La311IllegalConstruction")
	protected List<LocationTypeComplaint> illegalConstructionItems;

	/**
	 * @return the illegalConstructionItems
	 */
	public List<LocationTypeComplaint> getIllegalConstructionItems() {
		// Returned by reference under the key "La311IllegalConstruction"; null until set or
		// deserialized, so callers must handle a missing list.
		return illegalConstructionItems;
	}

	/**
	 * @param illegalConstructionItems
	 *            the illegalConstructionItems to set
	 */
	public void setIllegalConstructionItems(List<LocationTypeComplaint> illegalConstructionItems) {
		this.illegalConstructionItems = illegalConstructionItems;
	}

}
