/*
 * Adds an overgrown vegetation list to the base request; Gson maps it to the JSON key in its
 * SerializedName, which differs from the field name.
 */
package org.dalrovio.myla311.servicerequest2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.complaints.OvergrownVegetationList;

public class OvergrownVegetationRequest extends ServiceRequest2 {
	/**
	 * The annotation's key, not the field name, is what Gson reads and writes; an absent key
	 * leaves this null.
	 */
	@SerializedName("ListOfLa311OvergrownVegetationPlants")
	@Expose
	private OvergrownVegetationList overgrownVegetationPlantsItemList;

	public OvergrownVegetationList getOvergrownVegetationPlantsItemList() {
		return overgrownVegetationPlantsItemList;
	}

	public void setOvergrownVegetationPlantsItemList(OvergrownVegetationList overgrownVegetationPlantsItemList) {
		this.overgrownVegetationPlantsItemList = overgrownVegetationPlantsItemList;
	}
}
