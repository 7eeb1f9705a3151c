/*
 * Holds the land or mud slide item list bound from its JSON key.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.LandMudSlideList;

public class LandMudSlideInfo extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311LandMudSlide")
	private LandMudSlideList landMudSlideItemList;

	public LandMudSlideList getLandMudSlideItemList() {
		return landMudSlideItemList;
	}

	public void setLandMudSlideItemList(LandMudSlideList landMudSlideItemList) {
		this.landMudSlideItemList = landMudSlideItemList;
	}

}
