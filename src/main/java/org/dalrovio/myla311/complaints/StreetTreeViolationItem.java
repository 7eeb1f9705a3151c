/*
 * Holds a street tree violation as three strings under the JSON keys StreetTreeType, Type and
 * ViolationType. The empty constructor leaves them null, and type has only a setter.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreetTreeViolationItem extends BaseServiceDetails {

	@Expose
	@SerializedName("StreetTreeType")
	protected String streetTreeType;
	@Expose
	@SerializedName("Type")
	protected String type;
	@Expose
	@SerializedName("ViolationType")
	protected String violationType;

	
	/**
	 * Sets nothing; Gson or the setters must fill the fields.
	 */
	public StreetTreeViolationItem() {
		
	}

	public String getStreetTreeType() {
		return streetTreeType;
	}

	public String getViolationType() {
		return violationType;
	}

	public void setStreetTreeType(String streetTreeType) {
		this.streetTreeType = streetTreeType;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setViolationType(String violationType) {
		this.violationType = violationType;
	}
	
}
