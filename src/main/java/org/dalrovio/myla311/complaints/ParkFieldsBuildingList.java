/*
 * Wraps the park fields and buildings repair entries under the JSON key
 * La311ParkFieldsBuildingsRepairs, typed as ParkFacilityIssue. The accessors share the list
 * reference, and the field is null until it is filled.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkFieldsBuildingList 
implements ServiceRequestItems {
    @Expose
    @SerializedName(value="La311ParkFieldsBuildingsRepairs")
    protected List<ParkFacilityIssue> parkFieldsBuildingItems;

	public List<ParkFacilityIssue> getParkFieldsBuildingItems() {
		return parkFieldsBuildingItems;
	}

	public void setParkFieldsBuildingItems(List<ParkFacilityIssue> parkFieldsBuildingItems) {
		this.parkFieldsBuildingItems = parkFieldsBuildingItems;
	}
	
}
