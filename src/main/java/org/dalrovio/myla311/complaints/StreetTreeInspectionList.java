package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The list of <em>Street Tree Inspection</em> items.
 */
public class StreetTreeInspectionList implements ServiceRequestItems {

	/**
	 * The list of <em>Street Tree Inspection</em> items.
	 */
	@Expose
	@SerializedName("La311StreetTreeInspection")
	protected List<StreetTreeInspection> streetTreeInspectionItems;

	/**
	 * The list of <em>Street Tree Inspection</em> items.
	 *
	 * @return {@link #streetTreeInspectionItems}
	 */
	public List<StreetTreeInspection> getStreetTreeInspectionItems() {
		// Returns the live list. May be null if "La311StreetTreeInspection" was absent.
		return streetTreeInspectionItems;
	}

	/**
	 * The list of <em>Street Tree Inspection</em> items.
	 *
	 * @param streetTreeInspectionItems the {@link #streetTreeInspectionItems} to set
	 */
	public void setStreetTreeInspectionItems(List<StreetTreeInspection> streetTreeInspectionItems) {
		// Stores the caller's list reference directly.
		this.streetTreeInspectionItems = streetTreeInspectionItems;
	}

}
