package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Class FranchiseeComplaintDetail.
 */
public class FranchiseeComplaintDetail extends BaseServiceDetails {

	/** The franchise name. */
	@Expose
	@SerializedName(value = "FranchiseeName")
	protected String franchiseName;

	/** The operation complaint type. */
	@Expose
	@SerializedName(value = "OperationsComplaintType")
	protected String operationComplaintType;

	/** The type. */
	@Expose
	@SerializedName(value = "Type")
	protected String type;

	/**
	 * @return the franchiseName
	 */
	public String getFranchiseName() {
		// The field is named franchiseName while its JSON key is "FranchiseeName".
		return franchiseName;
	}

	/**
	 * Gets the operation complaint type.
	 *
	 * @return the operation complaint type
	 */
	public String getOperationComplaintType() {
		// Read from the JSON key "OperationsComplaintType", whose wording differs from the field
		// name.
		return operationComplaintType;
	}

	/**
	 * @param franchiseName
	 *            the franchiseName to set
	 */
	public void setFranchiseName(String franchiseName) {
		this.franchiseName = franchiseName;
	}

	/**
	 * Sets the operation complaint type.
	 *
	 * @param operationComplaintType the new operation complaint type
	 */
	public void setOperationComplaintType(String operationComplaintType) {
		this.operationComplaintType = operationComplaintType;
	}

	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(String type) {
		// Type has no getter; it is only written out to the JSON.
		this.type = type;
	}

}
