/*
 * Base request that nests a DocklessMobilityItems object, so the JSON has an outer key holding an
 * object whose inner key holds the item array.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocklessMobilityRequest extends ServiceRequest2 {
    /**
     * Null until set or until Gson finds this outer key in the JSON being read.
     */
    @SerializedName("ListOfLa311DocklessMobilityEnforcement")
    @Expose
    private DocklessMobilityItems docklessMobilityItemList;

    public DocklessMobilityItems getDocklessMobilityItemList() {
        return docklessMobilityItemList;
    }

    public void setDocklessMobilityItemList(DocklessMobilityItems docklessMobilityItemList) {
        this.docklessMobilityItemList = docklessMobilityItemList;
    }
}
