/*
 * Holds two independently bound metal household appliance pickup lists, one from a Sanfr key and
 * one from a La311 key, each with its own container type.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.MetalHouseholdApplianceItems;
import org.dalrovio.myla311.complaints.MetalHouseholdAppliancesList;

public class MetalHouseholdRequest extends ServiceRequest2 {

	/**
	 * Read from the Sanfr key into MetalHouseholdApplianceItems; null when that key is absent.
	 */
	@Expose
	@SerializedName("ListOfSanfrMetalHouseholdAppliancesPickup")
	private MetalHouseholdApplianceItems frMetalHouseholdAppsItemList;

	/**
	 * Read from the La311 key into MetalHouseholdAppliancesList; the two container types are not
	 * interchangeable, so the annotation values must stay with their own fields.
	 */
	@Expose
	@SerializedName("ListOfLa311MetalHouseholdAppliancesPickup")
	private MetalHouseholdAppliancesList metalHouseholdAppsItemList;

	public MetalHouseholdApplianceItems getFrMetalHouseholdAppsItemList() {
		return frMetalHouseholdAppsItemList;
	}

	public MetalHouseholdAppliancesList getMetalHouseholdAppsItemList() {
		return metalHouseholdAppsItemList;
	}

	public void setFrMetalHouseholdAppsItemList(MetalHouseholdApplianceItems frMetalHouseholdAppsItemList) {
		this.frMetalHouseholdAppsItemList = frMetalHouseholdAppsItemList;
	}

	public void setMetalHouseholdAppsItemList(MetalHouseholdAppliancesList metalHouseholdAppsItemList) {
		this.metalHouseholdAppsItemList = metalHouseholdAppsItemList;
	}

}
