package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single gutter request. All three fields are plain strings mapped to their JSON keys.
 */
public class GutterRequest extends BaseServiceDetails {

	/**
	 * The reported gutter problem, sent under "GutterProblem".
	 */
	@Expose
	@SerializedName("GutterProblem")
	protected String gutterProblem;

	/**
	 * The kind of gutter, sent under "GutterType".
	 */
	@Expose
	@SerializedName("GutterType")
	protected String gutterType;

	/**
	 * Serialized as "Type". There is no getter.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;

	/**
	 * @return the gutterProblem
	 */
	public String getGutterProblem() {
		return gutterProblem;
	}

	/**
	 * @return the gutterType
	 */
	public String getGutterType() {
		return gutterType;
	}

	/**
	 * @param gutterProblem the {@link #gutterProblem} to set
	 */
	public void setGutterProblem(String gutterProblem) {
		this.gutterProblem = gutterProblem;
	}

	/**
	 * @param gutterType the {@link #gutterType} to set
	 */
	public void setGutterType(String gutterType) {
		this.gutterType = gutterType;
	}

	/**
	 * @param type the {@link #type} to set
	 */
	public void setType(String type) {
		this.type = type;
	}

}
