package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A list of median island service request items.
 */
public class MedianIslandList implements ServiceRequestItems {

	/**
	 * The List of median island service request items.
	 */
	@Expose
	@SerializedName("La311MedianIslandMaintenance")
	protected List<MedianIslandRequest> medianIslandMaintenanceItems;

	/**
	 * The List of median island service request items.
	 *
	 * @return {@link #medianIslandMaintenanceItems}
	 */
	public List<MedianIslandRequest> getMedianIslandMaintenanceItems() {
		// Returns the live list. May be null if "La311MedianIslandMaintenance" was missing.
		return medianIslandMaintenanceItems;
	}

	/**
	 * The List of median island service request items.
	 *
	 * @param medianIslandMaintenanceItems the {@link #medianIslandMaintenanceItems} to set
	 */
	public void setMedianIslandMaintenanceItems(List<MedianIslandRequest> medianIslandMaintenanceItems) {
		// Keeps the reference given, so later edits to that list are reflected here.
		this.medianIslandMaintenanceItems = medianIslandMaintenanceItems;
	}

}
