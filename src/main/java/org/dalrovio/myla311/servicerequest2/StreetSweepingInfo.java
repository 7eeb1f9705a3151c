package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.StreetSweepingList;

public class StreetSweepingInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name given; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311StreetSweeping")
	private StreetSweepingList streetSweepingItemList;

	public StreetSweepingList getStreetSweepingItemList() {
		return streetSweepingItemList;
	}

	public void setStreetSweepingItemList(StreetSweepingList streetSweepingItemList) {
		this.streetSweepingItemList = streetSweepingItemList;
	}

}
