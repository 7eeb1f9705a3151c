package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Class TruckComplaintDetail.
 */
public class TruckComplaintDetail extends BaseServiceDetails {

	/** The company name. */
	@Expose
	@SerializedName(value = "CompanyName")
	protected String companyName;

	/** The franchisee name. */
	@Expose
	@SerializedName(value = "FranchiseeName")
	protected String franchiseeName;

	/** The truck complaint type. */
	@Expose
	@SerializedName(value = "TruckComplaintsType")
	protected String truckComplaintType;

	/** The address the complaint is about. */
	@Expose
	@SerializedName(value = "Address")
	protected String address;

	/** The type. */
	@Expose
	@SerializedName(value = "Type")
	protected String type;

	/**
	 * Gets the company name.
	 *
	 * @return the company name
	 */
	public String getCompanyName() {
		// These are protected, directly accessible fields that subclasses can change without going
		// through the setters.
		return companyName;
	}

	/**
	 * Gets the franchisee name.
	 *
	 * @return the franchisee name
	 */
	public String getFranchiseeName() {
		return franchiseeName;
	}

	/**
	 * Gets the truck complaint type.
	 *
	 * @return the truck complaint type
	 */
	public String getTruckComplaintType() {
		// Read from the JSON key "TruckComplaintsType".
		return truckComplaintType;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Sets the company name.
	 *
	 * @param companyName the new company name
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * Sets the franchisee name.
	 *
	 * @param franchiseeName the new franchisee name
	 */
	public void setFranchiseeName(String franchiseeName) {
		this.franchiseeName = franchiseeName;
	}

	/**
	 * Sets the truck complaint type.
	 *
	 * @param truckComplaintType the new truck complaint type
	 */
	public void setTruckComplaintType(String truckComplaintType) {
		this.truckComplaintType = truckComplaintType;
	}

	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(String type) {
		// Type has no getter.
		this.type = type;
	}

}
