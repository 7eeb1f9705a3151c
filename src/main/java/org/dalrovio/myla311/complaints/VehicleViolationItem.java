package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a vehicle violation. status and type have no getters here, and neither has a
 * setter for status.
 */
public class VehicleViolationItem extends BaseServiceDetails {
	
	@Expose
	@SerializedName("CompanyName")
	private String companyName;
	
	@Expose
	@SerializedName("DeviceType")
	private String deviceType;
	
	@Expose
	@SerializedName("Status")
	private String status;
	
	@Expose
	@SerializedName("Type")
	private String type;
	
	@Expose
	@SerializedName("VehicleID")
	private String vehicleID;
	
	/**
	 * The field name differs from the JSON key "ViolationInfractionIssue"; the annotation alone
	 * controls the wire name.
	 */
	@Expose
	@SerializedName("ViolationInfractionIssue")
	private String violation;
	
	/**
	 * Serialized under the generic key "Description" even though the field is
	 * violationDescription.
	 */
	@Expose
	@SerializedName("Description")
	private String violationDescription;


	/**
	 * @return the companyName
	 */
	public String getCompanyName() {
		return companyName;
	}


	/**
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}


	/**
	 * @return the vehicleID
	 */
	public String getVehicleID() {
		return vehicleID;
	}


	/**
	 * @return the violation
	 */
	public String getViolation() {
		return violation;
	}


	/**
	 * Return the description of the violation.
	 * @return the violationDescription
	 */
	public String getViolationDescription() {
		return violationDescription;
	}


	/**
	 * @param companyName the companyName to set
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}


	/**
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param vehicleID the vehicleID to set
	 */
	public void setVehicleID(String vehicleID) {
		this.vehicleID = vehicleID;
	}


	/**
	 * @param violation the violation to set
	 */
	public void setViolation(String violation) {
		this.violation = violation;
	}


	/**
	 * @param violationDescription the violationDescription to set
	 */
	public void setViolationDescription(String violationDescription) {
		this.violationDescription = violationDescription;
	}
	
	

}
