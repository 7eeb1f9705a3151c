/*
 * Holds the bees-or-beehive item list bound from its JSON key by Gson.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.BeesOrBeehiveList;

public class BeesBeehiveInfo extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311BeesOrBeehive")
	private BeesOrBeehiveList beesOrBeehiveItemList;

	public BeesOrBeehiveList getBeesOrBeehiveItemList() {
		return beesOrBeehiveItemList;
	}

	public void setBeesOrBeehiveItemList(BeesOrBeehiveList beesOrBeehiveItemList) {
		this.beesOrBeehiveItemList = beesOrBeehiveItemList;
	}

}
