package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.BusPadLandingList;

public class BusPadLandingInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311BusPadLanding")
	private BusPadLandingList busPadLandingItemList;

	public BusPadLandingList getBusPadLandingItemList() {
		return busPadLandingItemList;
	}

	public void setBusPadLandingItemList(BusPadLandingList busPadLandingItemList) {
		this.busPadLandingItemList = busPadLandingItemList;
	}

}
