package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A List of <code>Container</code> <em>Request</em> instances.
 */
public class CommercialContainerList implements ServiceRequestItems {

	/**
	 * The List of <code>Container</code> <em>Request</em> items.
	 */
	@Expose
	@SerializedName("SanfrContainers")
	protected ArrayList<ContainerRequestDetails> containerCommercialItems;

	/**
	 * The List of <code>Container</code> <em>Request</em> items.
	 *
	 * @return {@link #containerCommercialItems}
	 */
	public ArrayList<ContainerRequestDetails> getContainerCommercialItems() {
		// Returns the live list, not a copy, so changes made by the caller show up in what is
		// serialized. May be null if nothing was set or deserialized.
		return containerCommercialItems;
	}

	/**
	 * The List of <code>Container</code> <em>Request</em> items.
	 *
	 * @param containerCommercialItems the {@link #containerCommercialItems} to set
	 */
	public void setContainerCommercialItems(ArrayList<ContainerRequestDetails> containerCommercialItems) {
		// Stores the reference as given. A null here leaves the "SanfrContainers" key absent or
		// null when serialized.
		this.containerCommercialItems = containerCommercialItems;
	}

}
