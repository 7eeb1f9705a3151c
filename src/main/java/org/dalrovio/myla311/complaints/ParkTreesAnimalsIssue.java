package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single <code>Park Trees Animals and Bugs</code> <em>Issue</em>.
 */
public class ParkTreesAnimalsIssue extends BaseServiceDetails {

	/**
	 * The type of <code>Issue</code>.
	 */
	@Expose
	@SerializedName("IssueType")
	protected String issueType;

	/**
	 * The <code>Location ID</code> of the reported item.
	 */
	@Expose
	@SerializedName("GISLocationID")
	protected String locationId;

	/**
	 * The <code>Park ID</code> of the reported item.
	 */
	@Expose
	@SerializedName("GISParkID")
	protected String parkId;

	/**
	 * The type of <code>Problem</code>.
	 */
	@Expose
	@SerializedName("ProblemType")
	protected String problemType;

	/**
	 * The <code>Type</code> of the <code>Issue</code>.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;

	/**
	 * The type of <code>Issue</code>.
	 *
	 * @return {@link #issueType}
	 */
	public String getIssueType() {
		// Returns the raw value from "IssueType". It may be null.
		return issueType;
	}

	/**
	 * The type of <code>Problem</code>.
	 *
	 * @return {@link #problemType}
	 */
	public String getProblemType() {
		// Returns the raw value from "ProblemType". It may be null.
		return problemType;
	}

	/**
	 * The type of <code>Issue</code>.
	 *
	 * @param issueType the {@link #issueType} to set
	 */
	public void setIssueType(String issueType) {
		// Stored unchanged. Serialized under "IssueType".
		this.issueType = issueType;
	}

	/**
	 * The <code>Location ID</code> of the reported item.
	 *
	 * @param locationId the <code>locationId</code> to set
	 */
	public void setLocationId(String locationId) {
		// The field is named locationId but is serialized as "GISLocationID". There is no getter.
		this.locationId = locationId;
	}

	/**
	 * The <code>Park ID</code> of the reported item.
	 *
	 * @param parkId the <code>parkId</code> to set
	 */
	public void setParkId(String parkId) {
		// The field is named parkId but is serialized as "GISParkID". There is no getter.
		this.parkId = parkId;
	}

	/**
	 * The type of <code>Problem</code>.
	 *
	 * @param problemType the {@link #problemType} to set
	 */
	public void setProblemType(String problemType) {
		// Stored unchanged. Serialized under "ProblemType".
		this.problemType = problemType;
	}

	/**
	 * The <code>Type</code> of the <code>Issue</code>.
	 * @param type the {@link #type} to set
	 */
	public void setType(String type) {
		// No getter exists, so the value is only used when serialized.
		this.type = type;
	}

}
