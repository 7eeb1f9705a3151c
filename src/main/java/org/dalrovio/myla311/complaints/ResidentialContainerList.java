package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A List of <code>Container</code> <em>Request</em> instances.
 */
public class ResidentialContainerList implements ServiceRequestItems {

	/**
	 * The List of <code>Container</code> <em>Request</em> items.
	 */
	@Expose
	@SerializedName("La311Containers")
	protected ArrayList<ResidentialContainer> containerResidentialItems;

	/**
	 * The List of <code>Container</code> <em>Request</em> items.
	 *
	 * @return {@link #containerResidentialItems}
	 */
	public ArrayList<ResidentialContainer> getContainerResidentialItems() {
		// Returns the live ArrayList. May be null when "La311Containers" was absent.
		return containerResidentialItems;
	}

	/**
	 * The List of <code>Container</code> <em>Request</em> items.
	 *
	 * @param containerResidentialItems the {@link #containerResidentialItems} to set
	 */
	public void setContainerResidentialItems(ArrayList<ResidentialContainer> containerResidentialItems) {
		// Stores the reference without copying. Null leaves the list unset.
		this.containerResidentialItems = containerResidentialItems;
	}

}
