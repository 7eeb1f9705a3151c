package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single <code>Streetlight</code> <em>Issue</em> instance.
 */
public class StreetlightIssue extends BaseServiceDetails {

	/**
	 * The streetlight <code>Issue</code>.
	 */
	@Expose
	@SerializedName("Issue")
	protected String issue;

	/**
	 * The <code>OtherDamage</code> if required.
	 */
	@Expose
	@SerializedName("OtherDamage")
	protected String otherDamage;

	/**
	 * The streetlight <code>Status</code>.
	 */
	@Expose
	@SerializedName("Status")
	protected String status;

	/**
	 * The ID of the streetlight.
	 */
	@Expose
	@SerializedName("StreetLightId")
	protected String streetLightId;

	/**
	 * The streetlight <code>ProblemType</code>.
	 */
	@Expose
	@SerializedName("StreetlightsProblemType")
	protected String streetlightsProblemType;

	/**
	 * The streetlight <code>TimeFrame</code>.
	 */
	@Expose
	@SerializedName("TimeFrame")
	protected String timeFrame;

	/**
	 * The <code>Type</code> of the streetlight <code>Issue</code>.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;
	
	/**
	 * The default constructor. Class variables are initialized here.
	 */
	public StreetlightIssue() {
		
		
		// Every new issue starts as an inspection request, so a report sent without an explicit
		// issue still carries one.
		this.setIssue("Inspect");
		
		// The status and time frame start at placeholder text until the service fills them in;
		// setters can replace both.
		this.setStatus("Pending Inspection or Assignment");
		this.setTimeFrame("Undetermined/Pending Issue");
		
		
	}

	/**
	 * Retrieves the type of streetlight damage. If <em>Other Damage</em> has been reported then the <code>otherDamage</code> is returned.
	 * @return the <code>otherDamage</code> for <em>Other Damage</em>, otherwise the <code>streetlightsProblemType</code>.
	 */
	public String getDamage() {
		// The match ignores case and is null-safe, because the literal is the receiver. A null
		// problem type falls through to the else branch and returns null.
		if ("Other Damage".equalsIgnoreCase(streetlightsProblemType)) {
			// With "Other Damage" chosen, the free-text damage stands in for the category. This
			// may be null if no text was entered.
			return otherDamage;
		} else {
			// For every other category the category name itself is the damage description.
			return streetlightsProblemType;
		}
	}

	/**
	 * The streetlight <code>Issue</code>.
	 *
	 * @return {@link #issue}
	 */
	public String getIssue() {
		return issue;
	}
	/**
	 * The <code>OtherDamage</code> if required.
	 *
	 * @return {@link #otherDamage}
	 */
	public String getOtherDamage() {
		return otherDamage;
	}
	/**
	 * The streetlight <code>Status</code>.
	 *
	 * @return {@link #status}
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * The streetlight <code>ProblemType</code>.
	 *
	 * @return {@link #streetlightsProblemType}
	 */
	public String getStreetlightsProblemType() {
		return streetlightsProblemType;
	}
	/**
	 * The streetlight <code>TimeFrame</code>.
	 *
	 * @return {@link #timeFrame}
	 */
	public String getTimeFrame() {
		return timeFrame;
	}

	/**
	 * The streetlight <code>Issue</code>.
	 *
	 * @param issue the {@link #issue} to set
	 */
	public void setIssue(String issue) {
		this.issue = issue;
	}

	/**
	 * The <code>OtherDamage</code> if required.
	 *
	 * @param otherDamage the {@link #otherDamage} to set
	 */
	public void setOtherDamage(String otherDamage) {
		this.otherDamage = otherDamage;
	}

	/**
	 * The streetlight <code>Status</code>.
	 *
	 * @param status the {@link #status} to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The streetlight ID
	 *
	 * @param streetLightId the streetLightId to set
	 */
	public void setStreetLightId(String streetLightId) {
		this.streetLightId = streetLightId;
	}

	/**
	 * The streetlight <code>ProblemType</code>.
	 *
	 * @param streetlightsProblemType the {@link #streetlightsProblemType} to set
	 */
	public void setStreetlightsProblemType(String streetlightsProblemType) {
		this.streetlightsProblemType = streetlightsProblemType;
	}

	/**
	 * The streetlight <code>TimeFrame</code>.
	 *
	 * @param timeFrame the {@link #timeFrame} to set
	 */
	public void setTimeFrame(String timeFrame) {
		this.timeFrame = timeFrame;
	}

	/**
	 * The streetlight <code>Type</code>.
	 * @param type the {@link #type} to set
	 */
	public void setType(String type) {
		this.type = type;
	}

}
