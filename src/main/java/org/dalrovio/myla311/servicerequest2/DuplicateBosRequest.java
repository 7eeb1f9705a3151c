package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.IllegalDumpingPickupList;

public class DuplicateBosRequest extends ServiceRequest2 {

	/**
	 * Changing this JSON name breaks binding of the pickup list for this request type.
	 */
	@a
	@c("ListOfLa311IllegalDumpingPickup")
	private IllegalDumpingPickupList illegalDumpingPickupItemList;

	public IllegalDumpingPickupList getIllegalDumpingPickupItemList() {
		return illegalDumpingPickupItemList;
	}

	public void setIllegalDumpingPickupItemList(IllegalDumpingPickupList illegalDumpingPickupItemList) {
		this.illegalDumpingPickupItemList = illegalDumpingPickupItemList;
	}

}
