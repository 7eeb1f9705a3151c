package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Class WaterDischargeDetail.
 */
public class WaterDischargeDetail extends BaseServiceDetails {

	/** The location. */
	@Expose
	@SerializedName(value = "Location")
	protected String location;

	/** The type. */
	@Expose
	@SerializedName(value = "Type")
	protected String type;

	/**
	 * Gets the location.
	 *
	 * @return the location
	 */
	public String getLocation() {
		// The location is free text and null until it is set.
		return location;
	}

	/**
	 * Sets the location.
	 *
	 * @param location the new location
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(String type) {
		// Type has no getter; it is only written out to the JSON.
		this.type = type;
	}

}
