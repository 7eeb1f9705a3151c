package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.IllegalSignRemovalList;

public class IllegalSignRemovalInfo extends ServiceRequest2 {
	/**
	 * Bound to the exact JSON name given; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311IllegalSignRemoval")
	private IllegalSignRemovalList illegalSignRemovalItemList;

	public IllegalSignRemovalList getIllegalSignRemovalItemList() {
		return illegalSignRemovalItemList;
	}

	public void setIllegalSignRemovalItemList(IllegalSignRemovalList illegalSignRemovalItemList) {
		this.illegalSignRemovalItemList = illegalSignRemovalItemList;
	}
}
