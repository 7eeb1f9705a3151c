package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A list of <code>Park Tree Animal Bugs</code> <em>Issue</em>s.
 */
public class ParkTreesAnimalsList implements ServiceRequestItems {

	/**
	 * The List of <code>Park Trees Animals and Bugs</code> <em>Issue</em> items.
	 */
	@Expose
	@SerializedName("La311ParkTreesAnimalsBugs")
	protected List<ParkTreesAnimalsIssue> parkTreesAnimalsItems;

	/**
	 * The List of <code>Park Trees Animals and Bugs</code> <em>Issue</em> items.
	 *
	 * @return {@link #parkTreesAnimalsItems}
	 */
	public List<ParkTreesAnimalsIssue> getParkTreesAnimalsItems() {
		// Returns the live list. May be null if "La311ParkTreesAnimalsBugs" was missing.
		return parkTreesAnimalsItems;
	}

	/**
	 * The List of <code>Park Trees Animals and Bugs</code> <em>Issue</em> items.
	 *
	 * @param parkTreesAnimalsItems the {@link #parkTreesAnimalsItems} to set
	 */
	public void setParkTreesAnimalsItems(List<ParkTreesAnimalsIssue> parkTreesAnimalsItems) {
		// Stores the reference directly. Nothing is copied or checked.
		this.parkTreesAnimalsItems = parkTreesAnimalsItems;
	}

}
