/*
 * Holds one private property violation entry as five string fields mapped to JSON keys. Only
 * propertyType and violationType can be read back through getters.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivatePropertyViolationItem extends BaseServiceDetails {

	/**
	 * Name, problemCode and type have setters but no getters in this class.
	 */
	@Expose
	@SerializedName("Name")
	private String name;
	@Expose
	@SerializedName("ProblemCode")
	private String problemCode;
	@Expose
	@SerializedName("PropertyType")
	private String propertyType;
	@Expose
	@SerializedName("Type")
	private String type;
	@Expose
	@SerializedName("ViolationType")
	private String violationType;

	/**
	 * Leaves all fields null; nothing is defaulted.
	 */
	public PrivatePropertyViolationItem() {
	}

	public String getPropertyType() {
		return propertyType;
	}

	public String getViolationType() {
		return violationType;
	}


	public void setName(String name) {
		this.name = name;
	}

	public void setProblemCode(String problemCode) {
		this.problemCode = problemCode;
	}

	/**
	 * @param propertyType
	 *            The property type.
	 */
	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public void setViolationType(String violationType) {
		this.violationType = violationType;
	}

}
