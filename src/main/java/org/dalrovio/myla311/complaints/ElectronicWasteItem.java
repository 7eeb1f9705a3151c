/*
 * Holds one electronic waste pickup entry as string fields that Gson maps to the JSON keys named
 * in each @SerializedName. Two methods derive values rather than return a field:
 * getResolvedElectronicWestType swaps in otherElectronicWestType when the chosen type is "Other",
 * and isIllegallyDumped turns the raw flag into a boolean. Every field starts null, and no setter
 * validates or normalizes its input.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElectronicWasteItem extends BaseServiceDetails {

	@Expose
	@SerializedName("CollectionLocation")
	private String collectionLocation;

	/**
	 * Holds the selected type, which may be the literal choice "Other". In that case the free-text
	 * value lives in otherElectronicWestType.
	 */
	@Expose
	@SerializedName("ElectronicWestType")
	private String electronicWestType;

	@Expose
	@SerializedName("GatedCommunityMultifamilyDwelling")
	private String gatedCommunityMultifamilyDwelling;

	@Expose
	@SerializedName("IllegalDumpCollectionLoc")
	private String illegalDumpCollectionLoc;

	/**
	 * Raw flag string; only isIllegallyDumped interprets it.
	 */
	@Expose
	@SerializedName("IllegallyDumped")
	private String illegallyDumped;

	@Expose
	@SerializedName("ItemCount")
	private String itemCount;

	@Expose
	@SerializedName("MobileHomeSpace")
	private String mobileHomeSpace;

	/**
	 * Has no getter of its own; read it through getResolvedElectronicWestType.
	 */
	@Expose
	@SerializedName("OtherElectronicWestType")
	private String otherElectronicWestType;

	@Expose
	@SerializedName("Type")
	private String type;

	/**
	 * @return the collectionLocation
	 */
	public String getCollectionLocation() {
		return collectionLocation;
	}

	/**
	 * Matches "Other" ignoring case. So "OTHER" with otherElectronicWestType "Printer" yields
	 * "Printer", while "Monitor" is returned as is. A null type falls through and returns null.
	 */
	public String getResolvedElectronicWestType() {
		if ("Other".equalsIgnoreCase(electronicWestType)) {
			return otherElectronicWestType;
		}
		return electronicWestType;
	}
	
	/**
	 * @return the electronicWestType
	 */
	public String getElectronicWestType() {
		return electronicWestType;
	}

	/**
	 * @return the gatedCommunityMultifamilyDwelling
	 */
	public String getGatedCommunityMultifamilyDwelling() {
		return gatedCommunityMultifamilyDwelling;
	}

	/**
	 * @return the illegalDumpCollectionLoc
	 */
	public String getIllegalDumpCollectionLoc() {
		return illegalDumpCollectionLoc;
	}

	/**
	 * @return the itemCount
	 */
	public String getItemCount() {
		return itemCount;
	}

	/**
	 * @return the mobileHomeSpace
	 */
	public String getMobileHomeSpace() {
		return mobileHomeSpace;
	}

	/**
	 * True only for the exact string "Y". "y", "Yes", null and anything else give false, because
	 * equals is case-sensitive and is called on the constant.
	 */
	public boolean isIllegallyDumped() {
		return "Y".equals(illegallyDumped);
	}

	/**
	 * @param collectionLocation
	 *            the collectionLocation to set
	 */
	public void setCollectionLocation(String collectionLocation) {
		this.collectionLocation = collectionLocation;
	}

	/**
	 * @param electronicWestType
	 *            the electronicWestType to set
	 */
	public void setElectronicWestType(String electronicWestType) {
		this.electronicWestType = electronicWestType;
	}

	/**
	 * @param gatedCommunityMultifamilyDwelling
	 *            the gatedCommunityMultifamilyDwelling to set
	 */
	public void setGatedCommunityMultifamilyDwelling(String gatedCommunityMultifamilyDwelling) {
		this.gatedCommunityMultifamilyDwelling = gatedCommunityMultifamilyDwelling;
	}

	/**
	 * @param illegalDumpCollectionLoc
	 *            the illegalDumpCollectionLoc to set
	 */
	public void setIllegalDumpCollectionLoc(String illegalDumpCollectionLoc) {
		this.illegalDumpCollectionLoc = illegalDumpCollectionLoc;
	}

	/**
	 * @param illegallyDumped
	 *            the illegallyDumped to set
	 */
	public void setIllegallyDumped(String illegallyDumped) {
		this.illegallyDumped = illegallyDumped;
	}

	/**
	 * @param itemCount
	 *            the itemCount to set
	 */
	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}

	/**
	 * @param mobileHomeSpace
	 *            the mobileHomeSpace to set
	 */
	public void setMobileHomeSpace(String mobileHomeSpace) {
		this.mobileHomeSpace = mobileHomeSpace;
	}

	public void setOtherElectronicWestType(String otherElectronicWestType) {
		this.otherElectronicWestType = otherElectronicWestType;
	}
	
	/**
	 * The type field has no getter in this class, so this value is seen only in the serialized
	 * JSON.
	 */
	public void setType(String type) {
		this.type = type;
	}
}
