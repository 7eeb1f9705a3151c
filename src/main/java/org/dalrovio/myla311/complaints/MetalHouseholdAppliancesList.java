/*
 * Wraps metal household appliance items under the JSON key La311MetalHouseholdAppliancesPickup.
 * The field is declared as ArrayList, so the setter accepts only that class, and it is null until
 * set.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MetalHouseholdAppliancesList implements ServiceRequestItems {
	@Expose
	@SerializedName("La311MetalHouseholdAppliancesPickup")
	private ArrayList<MetalHouseholdAppliancesItem> metalHouseholdAppsItems;

	public ArrayList<MetalHouseholdAppliancesItem> getMetalHouseholdAppsItems() {
		return metalHouseholdAppsItems;
	}

	public void setMetalHouseholdAppsItems(ArrayList<MetalHouseholdAppliancesItem> metalHouseholdAppsItems) {
		this.metalHouseholdAppsItems = metalHouseholdAppsItems;
	}
	
	
}
