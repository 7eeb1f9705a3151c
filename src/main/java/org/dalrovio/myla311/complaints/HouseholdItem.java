/*
 * Describes one household-item entry, the item name, its count and an account number, for Gson to
 * map to JSON; it implements Serializable directly rather than extending BaseServiceDetails. Every
 * field is a String, so Java serialization needs no further work. The JSON keys include both
 * HouseHoldItemCount and HouseholdItem, whose casing differs and must be kept exactly as written.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class HouseholdItem implements Serializable {

	@SerializedName("ConstituentAccountNum")
	@Expose
	private String constituentAccountNum;
	/**
	 * The count stays a String; no parsing or range check happens here.
	 */
	@SerializedName("HouseHoldItemCount")
	@Expose
	private String houseHoldItemCount;
	@SerializedName("HouseholdItem")
	@Expose
	private String householdItem;
	@SerializedName("Type")
	@Expose
	private String type;

	/**
	 * 
	 * @return
	 *     The constituentAccountNum
	 */
	public String getConstituentAccountNum() {
		return constituentAccountNum;
	}

	/**
	 * 
	 * @param constituentAccountNum
	 *     The ConstituentAccountNum
	 */
	public void setConstituentAccountNum(String constituentAccountNum) {
		this.constituentAccountNum = constituentAccountNum;
	}

	/**
	 * 
	 * @return
	 *     The houseHoldItemCount
	 */
	public String getHouseHoldItemCount() {
		return houseHoldItemCount;
	}

	/**
	 * 
	 * @param houseHoldItemCount
	 *     The HouseHoldItemCount
	 */
	public void setHouseHoldItemCount(String houseHoldItemCount) {
		this.houseHoldItemCount = houseHoldItemCount;
	}

	/**
	 * 
	 * @return
	 *     The householdItem
	 */
	public String getHouseholdItem() {
		return householdItem;
	}

	/**
	 * 
	 * @param householdItem
	 *     The HouseholdItem
	 */
	public void setHouseholdItem(String householdItem) {
		this.householdItem = householdItem;
	}

	/**
	 * 
	 * @param type
	 *     The Type
	 */
	public void setType(String type) {
		this.type = type;
	}
}
