package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single median island request.
 */
public class MedianIslandRequest extends BaseServiceDetails {

	/**
	 * The problem type.
	 */
	@Expose
	@SerializedName("ProblemType")
	protected String problemType;

	/**
	 * The <code>Type</code> of <em>Median Island Request</em>.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;

	/**
	 * The problem type.
	 *
	 * @return {@link #problemType}
	 */
	public String getProblemType() {
		// Raw problem type from "ProblemType". It may be null.
		return problemType;
	}

	/**
	 * The problem type.
	 *
	 * @param problemType the {@link #problemType} to set
	 */
	public void setProblemType(String problemType) {
		// Stored unchanged. Nothing is validated.
		this.problemType = problemType;
	}

	/**
	 * The <code>Type</code> of <em>Median Island Request</em>.
	 * @param type the {@link #type} to set
	 */
	public void setType(String type) {
		// No getter exists. The value is only sent out as "Type".
		this.type = type;
	}
}
