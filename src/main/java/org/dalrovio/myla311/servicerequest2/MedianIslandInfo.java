/*
 * Holds the median island maintenance item list, bound by Gson from its JSON key.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.MedianIslandList;

/**
 * Median Island Maintenance
 */
public class MedianIslandInfo extends ServiceRequest2 {

	@Expose
	@SerializedName("ListOfLa311MedianIslandMaintenance")
	private MedianIslandList medianIslandMaintenanceItemList;

	public MedianIslandList getMedianIslandMaintenanceItemList() {
		return medianIslandMaintenanceItemList;
	}

	public void setMedianIslandMaintenanceItemList(MedianIslandList medianIslandMaintenanceItemList) {
		this.medianIslandMaintenanceItemList = medianIslandMaintenanceItemList;
	}

}
