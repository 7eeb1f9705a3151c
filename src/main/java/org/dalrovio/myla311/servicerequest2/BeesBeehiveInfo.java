package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.BeesOrBeehiveList;

public class BeesBeehiveInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311BeesOrBeehive")
	private BeesOrBeehiveList beesOrBeehiveItemList;

	public BeesOrBeehiveList getBeesOrBeehiveItemList() {
		return beesOrBeehiveItemList;
	}

	public void setBeesOrBeehiveItemList(BeesOrBeehiveList beesOrBeehiveItemList) {
		this.beesOrBeehiveItemList = beesOrBeehiveItemList;
	}

}
