/*
 * Maps the JSON array La311OvergrownVegetationPlants, whose key ends in Plants unlike the class
 * name, to a list of OvergrownVegetation entries; the list is null until a setter or Gson assigns
 * it.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OvergrownVegetationList implements ServiceRequestItems {
    @Expose
    @SerializedName("La311OvergrownVegetationPlants")
    protected List<OvergrownVegetation> overgrownVegetationPlantsItems;

    public List<OvergrownVegetation> getOvergrownVegetationPlantsItems() {
        return overgrownVegetationPlantsItems;
    }

    public void setOvergrownVegetationPlantsItems(List<OvergrownVegetation> overgrownVegetationPlantsItems) {
        this.overgrownVegetationPlantsItems = overgrownVegetationPlantsItems;
    }
}
