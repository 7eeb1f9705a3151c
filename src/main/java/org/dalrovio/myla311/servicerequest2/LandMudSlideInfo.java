package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.LandMudSlideList;

public class LandMudSlideInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311LandMudSlide")
	private LandMudSlideList landMudSlideItemList;

	public LandMudSlideList getLandMudSlideItemList() {
		return landMudSlideItemList;
	}

	public void setLandMudSlideItemList(LandMudSlideList landMudSlideItemList) {
		this.landMudSlideItemList = landMudSlideItemList;
	}

}
