/*
 * Maps the JSON array La311ForHireVehicle onto a list of ForHireVehicle entries; the field is null
 * until a setter or Gson fills it, so the getter can return null.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This holds a list of for hire vehicle complaints
 */
public class ForHireVehicleList implements ServiceRequestItems {
    @Expose
    @SerializedName("La311ForHireVehicle")
    protected List<ForHireVehicle> forHireVehicleItemList;

    public List<ForHireVehicle> getForHireVehicleItemList() {
        return forHireVehicleItemList;
    }

    public void setForHireVehicleItemList(List<ForHireVehicle> forHireVehicleItemList) {
        this.forHireVehicleItemList = forHireVehicleItemList;
    }
}
