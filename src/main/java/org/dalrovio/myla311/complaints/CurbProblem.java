package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single <code>Curb</code> <em>Problem</em>.
 */
public class CurbProblem extends BaseServiceDetails {

	/**
	 * The description of the <em>Curb</em> <em>Problem</em>.
	 */
	@Expose
	@SerializedName("CurbProblem")
	protected String problem;

	/**
	 * The <code>Type</code> of the <em>Curb</em> <em>Problem</em>.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;

	/**
	 * The description of the <em>Curb</em> <em>Problem</em>.
	 *
	 * @return {@link #problem}
	 */
	public String getProblem() {
		// The field is named problem but maps to the JSON key "CurbProblem". It may be null.
		return problem;
	}

	/**
	 * The description of the <em>Curb</em> <em>Problem</em>.
	 *
	 * @param problem the {@link #problem} to set
	 */
	public void setProblem(String problem) {
		// Stored as given and written back under "CurbProblem".
		this.problem = problem;
	}

	/**
	 * The <code>Type</code> of the <em>Curb</em> <em>Problem</em>.
	 * @param type the {@link #type} to set
	 */
	public void setType(String type) {
		// There is no getter, so the type is only used when serialized.
		this.type = type;
	}
	
}
