package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.StreetTreeInspectionList;

public class ServiceRequest3 extends ServiceRequest2 {
	
	/**
	 * Bound to the exact JSON name given; it stays null when the key is missing.
	 */
	@a
	@c("ListOfLa311StreetTreeInspection")
	private StreetTreeInspectionList streetTreeInspectionItemList;

	public StreetTreeInspectionList getStreetTreeInspectionItemList() {
		return streetTreeInspectionItemList;
	}

	public void setStreetTreeInspectionItemList(StreetTreeInspectionList streetTreeInspectionItemList) {
		this.streetTreeInspectionItemList = streetTreeInspectionItemList;
	}

}
