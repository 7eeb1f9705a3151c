/*
 * Describes one bulky-item entry, a type and a count, that Gson maps to JSON keys; unlike the
 * complaint classes it does not extend BaseServiceDetails and instead implements Serializable
 * directly. BulkyItemContainer holds a list of these. All four fields are Strings, which are
 * themselves Serializable, so Java serialization of an instance needs nothing further.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class BulkyItem  implements Serializable {

	/**
	 * The count is kept as text; no code here parses it or checks that it is a positive number.
	 */
	@SerializedName("BulkyItemCount")
	@Expose
	private String bulkyItemCount;
	@SerializedName("BulkyItemType")
	@Expose
	private String bulkyItemType;
	@SerializedName("ConstituentAccountNum")
	@Expose
	private String constituentAccountNum;
	@SerializedName("Type")
	@Expose
	private String type;

	/**
	 * 
	 * @return
	 *     The bulkyItemCount
	 */
	public String getBulkyItemCount() {
		return bulkyItemCount;
	}

	/**
	 * 
	 * @param bulkyItemCount
	 *     The BulkyItemCount
	 */
	public void setBulkyItemCount(String bulkyItemCount) {
		this.bulkyItemCount = bulkyItemCount;
	}

	/**
	 * 
	 * @return
	 *     The bulkyItemType
	 */
	public String getBulkyItemType() {
		return bulkyItemType;
	}

	/**
	 * 
	 * @param bulkyItemType
	 *     The BulkyItemType
	 */
	public void setBulkyItemType(String bulkyItemType) {
		this.bulkyItemType = bulkyItemType;
	}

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
	 * @param type
	 *     The Type
	 */
	public void setType(String type) {
		this.type = type;
	}
}
