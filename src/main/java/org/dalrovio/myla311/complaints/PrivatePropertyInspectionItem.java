/*
 * Holds one private property inspection record as string fields mapped to JSON keys via
 * @SerializedName. Getters exist only for the inspection's comment, date, number and type.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivatePropertyInspectionItem extends BaseServiceDetails  {
	
	/**
	 * The contact name fields have setters but no getters here.
	 */
	@Expose
	@SerializedName("ContactFirstName")
	private String contactFirstName;
	@Expose
	@SerializedName("ContactLastName")
	private String contactLastName;
	@Expose
	@SerializedName("InspectionComment")
	private String inspectionComment;
	
	@Expose
	@SerializedName("InspectionDate")
	private String inspectionDate;
	
	@Expose
	@SerializedName("InspectionNo")
	private String inspectionNo;
	
	@Expose
	@SerializedName("InspectionType")
	private String inspectionType;
	
	/**
	 * Neither lastUpdatedBy nor optionalTrackingCode has a setter or getter here, so only Gson
	 * reflection fills or emits them.
	 */
	@Expose
	@SerializedName("LastUpdatedBy")
	private String lastUpdatedBy;
	
	@Expose
	@SerializedName("OptionalTrackingCode")
	private String optionalTrackingCode;
	
	/**
	 * Settable but not readable through this class.
	 */
	@Expose
	@SerializedName("PermitType")
	private String permitType;
	
	@Expose
	@SerializedName("Type")
	private String type;

	/**
	 * Leaves every field null.
	 */
	public PrivatePropertyInspectionItem() {
	}

	/**
	 * 
	 * @return The inspector's comments, e.g. "5 Roaches observed"
	 */
	public String getInspectionComment() {
		return inspectionComment;
	}
	
	/**
	 *
	 * @return The inspection date, e.g., "6/28/2016"
	 */
	public String getInspectionDate() {
		// Returned as stored. The date is a plain string and is never parsed, so its format is
		// whatever the JSON or the setter supplied.
		return inspectionDate;
	}
	
	public String getInspectionNo() {
		return inspectionNo;
	}

	public String getInspectionType() {
		return inspectionType;
	}

	public void setContactFirstName(String contactFirstName) {
		this.contactFirstName = contactFirstName;
	}

	public void setContactLastName(String contactLastName) {
		this.contactLastName = contactLastName;
	}

	public void setInspectionComment(String inspectionComment) {
		this.inspectionComment = inspectionComment;
	}

	public void setInspectionDate(String inspectionDate) {
		this.inspectionDate = inspectionDate;
	}

	public void setInspectionNo(String inspectionNo) {
		this.inspectionNo = inspectionNo;
	}

	public void setInspectionType(String inspectionType) {
		this.inspectionType = inspectionType;
	}

	public void setPermitType(String permitType) {
		this.permitType = permitType;
	}
	
	public void setType(String type) {
		this.type = type;
	}

}
