package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.IllegalExcavationList;

public class IllegalExcavationInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name; it stays null when that key is missing.
	 */
	@a
	@c("ListOfLa311IllegalExcavation")
	private IllegalExcavationList illegalExcavationItemList;

	public IllegalExcavationList getIllegalExcavationItemList() {
		return illegalExcavationItemList;
	}

	public void setIllegalExcavationItemList(IllegalExcavationList illegalExcavationItemList) {
		this.illegalExcavationItemList = illegalExcavationItemList;
	}

}
