package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The Class MetalHouseholdApplianceItems.
 */
public class MetalHouseholdApplianceItems implements ServiceRequestItems {

	/** The fr metal household app. */
	@Expose
	@SerializedName(value = "SanfrMetalHouseholdAppliancesPickup")
	protected ArrayList<HouseholdItem> frMetalHouseholdApp;

	/**
	 * Gets the fr metal household app.
	 *
	 * @return the fr metal household app
	 */
	public ArrayList<HouseholdItem> getFrMetalHouseholdApp() {
		// The concrete ArrayList type is part of the public signature; the list is returned by
		// reference under the key "SanfrMetalHouseholdAppliancesPickup" and is null until set or
		// deserialized.
		return frMetalHouseholdApp;
	}

	/**
	 * Sets the fr metal household app.
	 *
	 * @param frMetalHouseholdApp the new fr metal household app
	 */
	public void setFrMetalHouseholdApp(ArrayList<HouseholdItem> frMetalHouseholdApp) {
		this.frMetalHouseholdApp = frMetalHouseholdApp;
	}

}
