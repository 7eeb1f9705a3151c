/*
 * Holds the illegal water discharge item list that Gson fills from its JSON key when this subtype
 * is selected.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.IllegalDischargeOfWaterItems;

public class IllegalDischargeInfo extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311IllegalDischargeOfWater")
	private IllegalDischargeOfWaterItems illegalDischargeOfWaterItemList;

	public IllegalDischargeOfWaterItems getIllegalDischargeOfWaterItemList() {
		return illegalDischargeOfWaterItemList;
	}

	public void setIllegalDischargeOfWaterItemList(IllegalDischargeOfWaterItems illegalDischargeOfWaterItemList) {
		this.illegalDischargeOfWaterItemList = illegalDischargeOfWaterItemList;
	}

}
