package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Class IllegalDischargeOfWaterItems
 * 
 */
public class IllegalDischargeOfWaterItems implements ServiceRequestItems {

	/** The illegal discharge of water items. */
	@Expose
	@SerializedName(value = "La311IllegalDischargeOfWater")
	protected List<WaterDischargeDetail> illegalDischargeOfWaterItems;

	/**
	 * Gets the illegal discharge of water items.
	 *
	 * @return the illegal discharge of water items
	 */
	public List<WaterDischargeDetail> getIllegalDischargeOfWaterItems() {
		// Returned by reference under the key "La311IllegalDischargeOfWater"; null until set or
		// deserialized, so callers must check for null first.
		return illegalDischargeOfWaterItems;
	}

	/**
	 * Sets the illegal discharge of water items.
	 *
	 * @param illegalDischargeOfWaterItems the new illegal discharge of water items
	 */
	public void setIllegalDischargeOfWaterItems(List<WaterDischargeDetail> illegalDischargeOfWaterItems) {
		this.illegalDischargeOfWaterItems = illegalDischargeOfWaterItems;
	}

}
