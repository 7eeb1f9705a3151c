package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A List of <code>Streetlight</code> <em>Issue Request</em> instances.
 */
public class SingleStreetlightList implements ServiceRequestItems {

	/**
	 * The List of <code>Streetlight</code> <em>Issue Request</em> items.
	 */
	@Expose
	@SerializedName("SingleStreetlightIssue")
	protected List<StreetlightIssue> singleStreetlightItems;

	/**
	 * The List of <code>Streetlight</code> <em>Issue Request</em> items.
	 *
	 * @return {@link #singleStreetlightItems}
	 */
	public List<StreetlightIssue> getSingleStreetlightItems() {
		// Returns the live list. May be null if the "SingleStreetlightIssue" key was absent.
		return singleStreetlightItems;
	}

	/**
	 * The List of <code>Streetlight</code> <em>Issue Request</em> items.
	 *
	 * @param singleStreetlightItems the {@link #singleStreetlightItems} to set
	 */
	public void setSingleStreetlightItems(List<StreetlightIssue> singleStreetlightItems) {
		// Stores the caller's list without copying, so later edits to that list are seen here.
		this.singleStreetlightItems = singleStreetlightItems;
	}

}
