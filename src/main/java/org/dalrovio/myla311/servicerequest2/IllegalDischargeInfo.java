package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.IllegalDischargeOfWaterItems;

public class IllegalDischargeInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name given; altering that string stops this list from being read or
	 * written.
	 */
	@a
	@c("ListOfLa311IllegalDischargeOfWater")
	private IllegalDischargeOfWaterItems illegalDischargeOfWaterItemList;

	public IllegalDischargeOfWaterItems getIllegalDischargeOfWaterItemList() {
		return illegalDischargeOfWaterItemList;
	}

	public void setIllegalDischargeOfWaterItemList(IllegalDischargeOfWaterItems illegalDischargeOfWaterItemList) {
		this.illegalDischargeOfWaterItemList = illegalDischargeOfWaterItemList;
	}

}
