package org.dalrovio.myla311.servicerequest2;

import f.b.c.x.a;
import f.b.c.x.c;

import org.dalrovio.myla311.servicerequest2.MedianIslandList;

/**
 * Median Island Maintenance
 */
public class MedianIslandInfo extends ServiceRequest2 {

	/**
	 * Bound to the exact JSON name given; it stays null when that key is absent.
	 */
	@a
	@c("ListOfLa311MedianIslandMaintenance")
	private MedianIslandList medianIslandMaintenanceItemList;

	public MedianIslandList getMedianIslandMaintenanceItemList() {
		return medianIslandMaintenanceItemList;
	}

	public void setMedianIslandMaintenanceItemList(MedianIslandList medianIslandMaintenanceItemList) {
		this.medianIslandMaintenanceItemList = medianIslandMaintenanceItemList;
	}

}
