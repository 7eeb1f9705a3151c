package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single <code>Leaf Blower</code> <em>Violation</em> instance.
 */
public class LeafBlowerViolation extends BaseServiceDetails {

	/**
	 * The <code>Location</code> of the <em>Leaf Blower</em> <em>Violation</em>.
	 */
	@Expose
	@SerializedName("Location")
	protected String location;

	/**
	 * The <code>Type</code> of the <em>Leaf Blower</em> <em>Violation</em>.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;

	/**
	 * The <code>Location</code> of the <em>Leaf Blower</em> <em>Violation</em>.
	 *
	 * @return {@link #location}
	 */
	public String getLocation() {
		// May be null if the "Location" key was not present.
		return location;
	}

	/**
	 * The <code>Location</code> of the <em>Leaf Blower</em> <em>Violation</em>.
	 *
	 * @param location the {@link #location} to set
	 */
	public void setLocation(String location) {
		// Stores the value as given. Nothing is validated.
		this.location = location;
	}

	/**
	 * The <code>Type</code> of the <em>Leaf Blower</em> <em>Violation</em>.
	 * @param type the {@link #type} to set
	 */
	public void setType(String type) {
		// There is no matching getter, so the type is only read back through serialization.
		this.type = type;
	}

}
