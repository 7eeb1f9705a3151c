package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.BulkyItemList;
import org.dalrovio.myla311.servicerequest2.BulkyItemContainer;

public class BulkyItemRequest extends ServiceRequest2 {

	/**
	 * Two lists map separate JSON keys with different element types; either may be null
	 * independently.
	 */
	@a
	@c("ListOfLa311BulkyItem")
	private BulkyItemList bulkyItemList;

	/**
	 * The JSON name ends in "Itemtype" with that casing; keep it exact for binding.
	 */
	@a
	@c("ListOfSanfrBulkyItemtype")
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
