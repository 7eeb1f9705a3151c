package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single <code>Pothole</code> instance.
 */
public class Pothole extends BaseServiceDetails {

	/**
	 * The pothole <em>Location</em>.
	 */
	@Expose
	@SerializedName("Location")
	protected String location;

	/**
	 * The <code>Type</code> of the <em>Pothole</em> report.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;

	/**
	 * The pothole <em>Location</em>.
	 *
	 * @return {@link #location}
	 */
	public String getLocation() {
		// May be null if "Location" was not supplied.
		return location;
	}

	/**
	 * The pothole <em>Location</em>.
	 *
	 * @param location the {@link #location} to set
	 */
	public void setLocation(String location) {
		// Stored as given.
		this.location = location;
	}

	/**
	 * The <code>Type</code> of the <em>Pothole</em> report.
	 * @param type the {@link #type} to set
	 */
	public void setType(String type) {
		// Only serialized as "Type". There is no getter.
		this.type = type;
	}


}
