package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.StreetTreeViolationList;

/**
 * Street Tree Violations
 */
public class StreetTreeViolationsInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name given, plural form included; it stays null when absent.
	 */
	@a
	@c("ListOfLa311StreetTreeViolations")
	private StreetTreeViolationList streetTreeViolationsItemList;

	public StreetTreeViolationList getStreetTreeViolationsItemList() {
		return streetTreeViolationsItemList;
	}

	public void setStreetTreeViolationsItemList(StreetTreeViolationList streetTreeViolationsItemList) {
		this.streetTreeViolationsItemList = streetTreeViolationsItemList;
	}

}
