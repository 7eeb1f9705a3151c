package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.BarricadeRemovalList;

public class BarricadeRemovalInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name given; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311BarricadeRemoval")
	private BarricadeRemovalList barricadeRemovalItemList;

	public BarricadeRemovalList getBarricadeRemovalItemList() {
		return barricadeRemovalItemList;
	}

	public void setBarricadeRemovalItemList(BarricadeRemovalList barricadeRemovalItemList) {
		this.barricadeRemovalItemList = barricadeRemovalItemList;
	}

}
