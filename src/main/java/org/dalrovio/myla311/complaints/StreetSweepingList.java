package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The <em>Street Sweeping Issue</em> list.
 */
public class StreetSweepingList implements ServiceRequestItems {

	/**
	 * The List of <em>Street Sweeping Issue</em> items.
	 */
	@Expose
	@SerializedName("La311StreetSweeping")
	protected List<StreetSweepingIssue> streetSweepingItems;

	/**
	 * The List of <em>Street Sweeping Issue</em> items.
	 *
	 * @return {@link #streetSweepingItems}
	 */
	public List<StreetSweepingIssue> getStreetSweepingItems() {
		// Returns the live list. May be null if "La311StreetSweeping" was absent.
		return streetSweepingItems;
	}

	/**
	 * The List of <em>Street Sweeping Issue</em> items.
	 *
	 * @param streetSweepingItems the {@link #streetSweepingItems} to set
	 */
	public void setStreetSweepingItems(List<StreetSweepingIssue> streetSweepingItems) {
		// Stores the caller's list as is.
		this.streetSweepingItems = streetSweepingItems;
	}

}
