package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single <code>Street Sweeping Issue</code> instance.
 */
public class StreetSweepingIssue extends BaseServiceDetails {

	/**
	 * Location of the sweeping issue, kept as text.
	 */
	@Expose
	@SerializedName("Location")
	protected String location;

	/**
	 * Free-text reason, used next to reason when the listed reasons don't fit.
	 */
	@Expose
	@SerializedName("OtherReason")
	protected String otherReason;

	/**
	 * The chosen reason, sent under "Reason".
	 */
	@Expose
	@SerializedName("Reason")
	protected String reason;
	/**
	 * Serialized as "Type". There is no getter.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;

	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @return the otherReason
	 */
	public String getOtherReason() {
		return otherReason;
	}

	/**
	 * @return the reason
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * @param location the {@link #location} to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @param otherReason the {@link #otherReason} to set
	 */
	public void setOtherReason(String otherReason) {
		this.otherReason = otherReason;
	}

	/**
	 * @param reason the {@link #reason} to set
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * @param type the {@link #type} to set
	 */
	public void setType(String type) {
		this.type = type;
	}

}
