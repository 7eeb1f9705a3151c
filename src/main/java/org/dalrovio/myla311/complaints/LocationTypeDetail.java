package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Class LocationTypeDetail.
 */
public class LocationTypeDetail extends BaseServiceDetails {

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
		// The field layout matches LocationTypeDetail, but the two classes are separate types.
		return location;
	}

	/**
	 * Sets the location.
	 *
	 * @param location the new location
	 */
	public void setLocation(String location) {
		// The location is free text with no validation.
		this.location = location;
	}

	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(String type) {
		this.type = type;
	}

}
