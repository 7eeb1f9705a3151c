/*
 * Holds one metal household appliance pickup entry as string fields mapped to JSON keys through
 * @SerializedName. getResolvedHouseholdItem substitutes the free-text otherHouseholdItem when
 * "Other" is chosen, and isIllegallyDumped reduces the raw flag to a boolean. All fields start
 * null, and the empty constructor sets nothing.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetalHouseholdAppliancesItem extends BaseServiceDetails {
	@Expose
	@SerializedName("CollectionLocation")
	protected String collectionLocation;
	@Expose
	@SerializedName("GatedCommunityMultifamilyDwelling")
	protected String gatedCommunityMultifamilyDwelling; 
	@Expose
	@SerializedName("HouseHoldItemCount")
	protected String houseHoldItemCount; 
	/**
	 * May hold the literal choice "Other"; getResolvedHouseholdItem then reads otherHouseholdItem
	 * instead.
	 */
	@Expose
	@SerializedName("HouseholdItem")
	protected String householdItem;
	@Expose
	@SerializedName("IllegalDumpCollectionLoc")
	protected String illegalDumpCollectionLoc; 
	@Expose
	@SerializedName("IllegallyDumped")
	protected String illegallyDumped; 
	@Expose
	@SerializedName("MobileHomeSpace")
	protected String mobileHomeSpace; 
	@Expose
	@SerializedName("OtherHouseholdItem")
	protected String otherHouseholdItem;
	/**
	 * Serialized under the key RuleCheckbox, not SpecialRule, so setSpecialRule writes the
	 * RuleCheckbox value in the JSON.
	 */
	@Expose
	@SerializedName("RuleCheckbox")
	protected String specialRule; 
	@Expose
	@SerializedName("Type")
	protected String type; 

	public MetalHouseholdAppliancesItem() {
	}

	public String getCollectionLocation() {
		return collectionLocation;
	}
	
	/**
	 * Case-insensitive match: "OTHER" with otherHouseholdItem "Dryer" returns "Dryer".
	 * "Refrigerator" is returned as given, and a null householdItem returns null.
	 */
	public String getResolvedHouseholdItem() {
		if ("Other".equalsIgnoreCase(householdItem)) {
			return otherHouseholdItem;
		}
		return householdItem;
	}

	public String getGatedCommunityMultifamilyDwelling() {
		return gatedCommunityMultifamilyDwelling;
	}

	public String getHouseHoldItemCount() {
		return houseHoldItemCount;
	}

	public String getHouseholdItem() {
		return householdItem;
	}

	public String getIllegalDumpCollectionLoc() {
		return illegalDumpCollectionLoc;
	}

	public String getMobileHomeSpace() {
		return mobileHomeSpace;
	}

	/**
	 * Only the exact, case-sensitive string "Y" counts as true; "y", "N" and null all give false.
	 */
	public boolean isIllegallyDumped() {
		return "Y".equals(illegallyDumped);
	}

	public void setCollectionLocation(String collectionLocation) {
		this.collectionLocation = collectionLocation;
	}
	
	public void setGatedCommunityMultifamilyDwelling(String gatedCommunityMultifamilyDwelling) {
		this.gatedCommunityMultifamilyDwelling = gatedCommunityMultifamilyDwelling;
	}

	public void setHouseHoldItemCount(String houseHoldItemCount) {
		this.houseHoldItemCount = houseHoldItemCount;
	}

	public void setHouseholdItem(String householdItem) {
		this.householdItem = householdItem;
	}
	public void setIllegalDumpCollectionLoc(String illegalDumpCollectionLoc) {
		this.illegalDumpCollectionLoc = illegalDumpCollectionLoc;
	}
	public void setIllegallyDumped(String illegallyDumped) {
		this.illegallyDumped = illegallyDumped;
	}
	public void setMobileHomeSpace(String mobileHomeSpace) {
		this.mobileHomeSpace = mobileHomeSpace;
	}
	public void setOtherHouseholdItem(String otherHouseholdItem) {
		this.otherHouseholdItem = otherHouseholdItem;
	}
	public void setSpecialRule(String specialRule) {
		this.specialRule = specialRule;
	}
	
	/**
	 * Type has no getter here; its value leaves this object only through serialization.
	 */
	public void setType(String type) {
		this.type = type;
	}

}
