/*
 * Holds two independently bound bulky item lists, one read from the La311 key and one from the
 * Sanfr key; either may be null.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.BulkyItemList;
import org.dalrovio.myla311.complaints.BulkyItemContainer;

public class BulkyItemRequest extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311BulkyItem")
	private BulkyItemList bulkyItemList;

	/**
	 * Uses a container type distinct from bulkyItemList, so the two JSON shapes are parsed
	 * separately.
	 */
	@Expose
	@SerializedName("ListOfSanfrBulkyItemtype")
	private BulkyItemContainer frBulkyItemList;

	public BulkyItemList getBulkyItemList() {
		return bulkyItemList;
	}

	public BulkyItemContainer getFrBulkyItemList() {
		return frBulkyItemList;
	}

	public void setBulkyItemList(BulkyItemList bulkyItemList) {
		this.bulkyItemList = bulkyItemList;
	}

	public void setFrBulkyItemList(BulkyItemContainer frBulkyItemList) {
		this.frBulkyItemList = frBulkyItemList;
	}
	
}
