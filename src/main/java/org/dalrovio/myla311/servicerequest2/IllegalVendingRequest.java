package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.IllegalVendingList;

public class IllegalVendingRequest extends ServiceRequest2 {

	/**
	 * The JSON name differs from the field name; keep the annotation string as given.
	 */
	@a
	@c("ListOfLa311NonCompliantVending")
	private IllegalVendingList illegalVendingItemList;

	public IllegalVendingList getIllegalVendingItemList() {
		return illegalVendingItemList;
	}

	public void setIllegalVendingItemList(IllegalVendingList illegalVendingItemList) {
		this.illegalVendingItemList = illegalVendingItemList;
	}
}
