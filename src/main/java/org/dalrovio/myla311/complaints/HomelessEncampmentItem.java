/*
 * Holds one homeless encampment report as string fields mapped to JSON keys.
 * getResolvedHomelessItemType picks the free-text item when "Other" was chosen.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomelessEncampmentItem extends BaseServiceDetails {
	
	@Expose
	@SerializedName("HomelessItemType")
	protected String homelessItemType;
	@Expose
	@SerializedName("Location")
	protected String location;
	/**
	 * Consulted only when homelessItemType is "Other"; there is no plain getter for it.
	 */
	@Expose
	@SerializedName("OtherHomelessItem")
	protected String otherHomelessItem;
	@Expose
	@SerializedName("Quantity")
	protected String quantity;
	/**
	 * Set only through setType; no getter reads it here.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;
	

	/**
	 * Compares case-insensitively, so "other" with otherHomelessItem "Tent" returns "Tent". Any
	 * other value, including null, is returned unchanged.
	 */
	public String getResolvedHomelessItemType() {
		if ("Other".equalsIgnoreCase(homelessItemType)) {
			return otherHomelessItem;
		}
		return homelessItemType;
	}
	
	public String getHomelessItemType() {
		return homelessItemType;
	}

	public String getLocation() {
		return location;
	}


	public String getQuantity() {
		return quantity;
	}


	public void setHomelessItemType(String homelessItemType) {
		this.homelessItemType = homelessItemType;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}


	public void setOtherHomelessItem(String otherHomelessItem) {
		this.otherHomelessItem = otherHomelessItem;
	}


	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}


	public void setType(String type) {
		this.type = type;
	}


}
