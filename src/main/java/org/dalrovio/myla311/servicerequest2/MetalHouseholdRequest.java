package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.MetalHouseholdApplianceItems;
import org.dalrovio.myla311.servicerequest2.MetalHouseholdAppliancesList;

public class MetalHouseholdRequest extends ServiceRequest2 {

	/**
	 * The two appliance lists map separate JSON keys with distinct types; each stays null when its
	 * key is absent, independently of the other.
	 */
	@a
	@c("ListOfSanfrMetalHouseholdAppliancesPickup")
	private MetalHouseholdApplianceItems frMetalHouseholdAppsItemList;

	@a
	@c("ListOfLa311MetalHouseholdAppliancesPickup")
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
