/*
 * Holds the vehicle violation items of a dockless mobility request as a list, and implements
 * ServiceRequestItems so it can be typed as one.
 */
package org.dalrovio.myla311.servicerequest2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.ServiceRequestItems;
import org.dalrovio.myla311.complaints.VehicleViolationItem;

public class DocklessMobilityItems implements ServiceRequestItems {
    /**
     * Gson fills this list from the JSON array under this key; it stays null if the key is absent,
     * and the getter returns this same list, not a copy.
     */
    @SerializedName("La311DocklessMobilityEnforcement")
    @Expose
	protected List<VehicleViolationItem> docklessMobilityItems;

    public List<VehicleViolationItem> getDocklessMobilityItems() {
        return docklessMobilityItems;
    }

    public void setDocklessMobilityItems(List<VehicleViolationItem> docklessMobilityItems) {
        this.docklessMobilityItems = docklessMobilityItems;
    }
}
