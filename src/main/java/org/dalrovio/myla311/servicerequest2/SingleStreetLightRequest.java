package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.SingleStreetlightList;

public class SingleStreetLightRequest extends ServiceRequest2 {
	
	/**
	 * Bound to the exact JSON name given; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311SingleStreetlightIssue")
	private SingleStreetlightList singleStreetlightItemList;

	public SingleStreetlightList getSingleStreetlightItemList() {
		return singleStreetlightItemList;
	}

	public void setSingleStreetlightItemList(SingleStreetlightList singleStreetlightItemList) {
		this.singleStreetlightItemList = singleStreetlightItemList;
	}

}
