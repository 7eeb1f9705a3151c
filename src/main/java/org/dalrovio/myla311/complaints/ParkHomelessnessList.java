package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A List of <code>Park Homelessness and Security</code> <em>Problem</em> instances.
 */
public class ParkHomelessnessList implements ServiceRequestItems {

	/**
	 * The List of <code>Park Homelessness and Security</code> <em>Problem</em> items.
	 */
	@Expose
	@SerializedName("La311ParkHomelessnessAndSecurity")
	protected List<ParkProblemDetails> parkHomelessnessItems;

	/**
	 * The List of <code>Park Homelessness and Security</code> <em>Problem</em> items.
	 *
	 * @return {@link #parkHomelessnessItems}
	 */
	public List<ParkProblemDetails> getParkHomelessnessItems() {
		// Returns the live list, which may be null if it was never set or was missing in the JSON.
		return parkHomelessnessItems;
	}

	/**
	 * The List of <code>Park Homelessness and Security</code> <em>Problem</em> items.
	 *
	 * @param parkHomelessnessItems the {@link #parkHomelessnessItems} to set
	 */
	public void setParkHomelessnessItems(List<ParkProblemDetails> parkHomelessnessItems) {
		// Stores the reference directly. Gson writes it under "La311ParkHomelessnessAndSecurity".
		this.parkHomelessnessItems = parkHomelessnessItems;
	}

}
