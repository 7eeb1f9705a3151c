package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.utils.ViewUtils;

/**
 * The Class TreePermitDetail.
 */
public class TreePermitDetail extends BaseServiceDetails {

	/** The address. */
	@Expose
	@SerializedName(value = "MailingAddress")
	private String address;

	/**
	 * The Approved By.
	 */
	@Expose
	@SerializedName(value = "ApprovedBy")
	private String approvedBy;

	/**
	 * The Assigned To.
	 */
	@Expose
	@SerializedName(value = "AssignedTo")
	private String assignedTo;

	/** The city. */
	@Expose
	@SerializedName(value = "City")
	private String city;

	/** The company name. */
	@Expose
	@SerializedName(value = "NameofCompany")
	private String companyName;

	/**
	 * The Completed By.
	 */
	@Expose
	@SerializedName(value = "CompletedBy")
	private String completedBy;

	/** The contact. */
	@Expose
	@SerializedName(value = "Contact")
	private String contact;

	/**
	 * The Contcat Date.
	 */
	@Expose
	@SerializedName(value = "ContcatDate")
	private String contactDate;

	/**
	 * The Contact First Name.
	 */
	@Expose
	@SerializedName(value = "ContactFirstName")
	private String contactFirstName;

	/**
	 * The Contact Last Name.
	 */
	@Expose
	@SerializedName(value = "ContactLastName")
	private String contactLastName;

	/**
	 * The Crew.
	 */
	@Expose
	@SerializedName(value = "Crew")
	private String crew;

	/** The date completed. */
	@Expose
	@SerializedName(value = "DateCompleted")
	private String dateCompleted;

	/**
	 * The Disclaimer Acceptance.
	 */
	@Expose
	@SerializedName(value = "DisclaimerAcceptence")
	private String disclaimerAcceptance;

	/**
	 * The Division Name.
	 */
	@Expose
	@SerializedName(value = "DivisionName")
	private String divisionName;

	/**
	 * The Inspected By.
	 */
	@Expose
	@SerializedName(value = "InspectedBy")
	private String inspectedBy;

	/**
	 * The Inspection Date.
	 */
	@Expose
	@SerializedName(value = "InspectionDate")
	private String inspectionDate;

	/** The is address same. */
	@Expose
	@SerializedName(value = "IsAddrSame")
	private String isAddressSame;

	/**
	 * The Is Form Needed.
	 */
	@Expose
	@SerializedName(value = "IsFormNeeded")
	private String isFormNeeded;

	/** The is property owner authorized. */
	@Expose
	@SerializedName(value = "IsAuthorized")
	private String isPropertyOwnerAuthorized;

	/**
	 * The Last Updated By.
	 */
	@Expose
	@SerializedName(value = "LastUpdatedBy")
	private String lastUpdatedBy;

	/** The name. */
	@Expose
	@SerializedName(value = "Name")
	private String name;

	/** The oak trees number. */
	@Expose
	@SerializedName(value = "NoofOakTrees")
	private String oakTreesNumber;

	/** The other trees number. */
	@Expose
	@SerializedName(value = "NoofOtherTrees")
	private String otherTreesNumber;

	/** The palm trees number. */
	@Expose
	@SerializedName(value = "NoofPalmTrees")
	private String palmTreesNumber;

	/** The permit type. */
	@Expose
	@SerializedName(value = "PermitType")
	private String permitType;

	/** The property owner contact. */
	@Expose
	@SerializedName(value = "PropertyOwnerContact")
	private String propertyOwnerContact;

	/** The property owner name. */
	@Expose
	@SerializedName(value = "PropertyOwnerName")
	private String propertyOwnerName;

	/** The quantity. */
	@Expose
	@SerializedName(value = "Quantity")
	private String quantity;

	/** The representative title. */
	@Expose
	@SerializedName(value = "RepresentativeTitle")
	private String representativeTitle;

	/** The state. */
	@Expose
	@SerializedName(value = "State")
	private String state;

	/** The tree location. */
	@Expose
	@SerializedName(value = "TreeLocation")
	private String treeLocation;

	/** The type. */
	@Expose
	@SerializedName(value = "Type")
	private String type;

	/** The optional tracking code. */
	@Expose
	@SerializedName(value = "OptionalTrackingCode")
	private String optionalTrackingCode;

	/** The zip code. */
	@Expose
	@SerializedName(value = "Zipcode")
	private String zipCode;

	/**
	 * Sets the company name.
	 *
	 * @param companyName the new company name
	 */
	public void setCompanyName(String companyName) {
		// Every field is kept as a String so the JSON carries text values; the counts below are
		// converted on each set and get.
		this.companyName = companyName;
	}

	/**
	 * Sets the checks if is address same.
	 *
	 * @param isAddressSame the new checks if is address same
	 */
	public void setIsAddressSame(String isAddressSame) {
		// The flag is kept as free text; no particular value is enforced.
		this.isAddressSame = isAddressSame;
	}

	/**
	 * Sets the checks if is property owner authorized.
	 *
	 * @param isPropertyOwnerAuthorized the new checks if is property owner authorized
	 */
	public void setIsPropertyOwnerAuthorized(String isPropertyOwnerAuthorized) {
		this.isPropertyOwnerAuthorized = isPropertyOwnerAuthorized;
	}

	/**
	 * Sets the oak trees number.
	 *
	 * @param oakTreesNumber the new oak trees number
	 */
	public void setOakTreesNumber(Integer oakTreesNumber) {
		// The count is converted with ViewUtils.intToString, so the wire format follows that
		// helper, including what it does with null.
		this.oakTreesNumber = ViewUtils.intToString(oakTreesNumber);
	}

	/**
	 * Sets the other trees number.
	 *
	 * @param otherTreesNumber the new other trees number
	 */
	public void setOtherTreesNumber(Integer otherTreesNumber) {
		// Uses the same Integer-to-String conversion as the oak count, so both share one wire
		// format.
		this.otherTreesNumber = ViewUtils.intToString(otherTreesNumber);
	}

	/**
	 * Sets the palm trees number.
	 *
	 * @param palmTreesNumber the new palm trees number
	 */
	public void setPalmTreesNumber(Integer palmTreesNumber) {
		// Uses the same conversion as the other tree counts.
		this.palmTreesNumber = ViewUtils.intToString(palmTreesNumber);
	}

	/**
	 * Sets the permit type.
	 *
	 * @param permitType the new permit type
	 */
	public void setPermitType(String permitType) {
		this.permitType = permitType;
	}

	/**
	 * Sets the property owner contact.
	 *
	 * @param propertyOwnerContact the new property owner contact
	 */
	public void setPropertyOwnerContact(String propertyOwnerContact) {
		this.propertyOwnerContact = propertyOwnerContact;
	}

	/**
	 * Sets the property owner name.
	 *
	 * @param propertyOwnerName the new property owner name
	 */
	public void setPropertyOwnerName(String propertyOwnerName) {
		this.propertyOwnerName = propertyOwnerName;
	}

	/**
	 * Sets the quantity.
	 *
	 * @param quantity the new quantity
	 */
	public void setQuantity(Integer quantity) {
		// The quantity is kept as a String, like the tree counts.
		this.quantity = ViewUtils.intToString(quantity);
	}

	/**
	 * Sets the representative title.
	 *
	 * @param representativeTitle the new representative title
	 */
	public void setRepresentativeTitle(String representativeTitle) {
		this.representativeTitle = representativeTitle;
	}

	/**
	 * Sets the state.
	 *
	 * @param state the new state
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Sets the tree location.
	 *
	 * @param treeLocation the new tree location
	 */
	public void setTreeLocation(String treeLocation) {
		this.treeLocation = treeLocation;
	}

	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(String type) {
		// Type and several other exposed fields (approvedBy, crew, contactDate and others) have no
		// getter, so they can only be filled by deserialization and are only read back through the
		// JSON.
		this.type = type;
	}

	/**
	 * Sets the zip code.
	 *
	 * @param zipCode the new zip code
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	/**
	 * Gets the address.
	 *
	 * @return the address
	 */
	public String getAddress() {
		// The address is carried under the JSON key "MailingAddress", not "Address".
		return address;
	}

	/**
	 * Gets the city.
	 *
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * Gets the company name.
	 *
	 * @return the company name
	 */
	public String getCompanyName() {
		return companyName;
	}

	/**
	 * Gets the checks if is address same.
	 *
	 * @return the checks if is address same
	 */
	public String getIsAddressSame() {
		return isAddressSame;
	}

	/**
	 * Gets the checks if is form needed.
	 *
	 * @return the checks if is form needed
	 */
	public String getIsFormNeeded() {
		return isFormNeeded;
	}

	/**
	 * Gets the checks if is property owner authorized.
	 *
	 * @return the checks if is property owner authorized
	 */
	public String getIsPropertyOwnerAuthorized() {
		return isPropertyOwnerAuthorized;
	}

	/**
	 * Gets the oak trees number.
	 *
	 * @return the oak trees number
	 */
	public Integer getOakTreesNumber() {
		// Parsed on every call with ViewUtils.parseInteger; a stored value that is not numeric
		// is handled however that helper handles it.
		return ViewUtils.parseInteger(oakTreesNumber);
	}

	/**
	 * Gets the other trees number.
	 *
	 * @return the other trees number
	 */
	public Integer getOtherTreesNumber() {
		// Parsed on each call, the same way as the oak count.
		return ViewUtils.parseInteger(otherTreesNumber);
	}

	/**
	 * Gets the palm trees number.
	 *
	 * @return the palm trees number
	 */
	public Integer getPalmTreesNumber() {
		// Parsed on each call, the same way as the other counts.
		return ViewUtils.parseInteger(palmTreesNumber);
	}

	/**
	 * Gets the permit type.
	 *
	 * @return the permit type
	 */
	public String getPermitType() {
		return permitType;
	}

	/**
	 * Gets the property owner contact.
	 *
	 * @return the property owner contact
	 */
	public String getPropertyOwnerContact() {
		return propertyOwnerContact;
	}

	/**
	 * Gets the property owner name.
	 *
	 * @return the property owner name
	 */
	public String getPropertyOwnerName() {
		return propertyOwnerName;
	}

	/**
	 * Gets the quantity.
	 *
	 * @return the quantity
	 */
	public Integer getQuantity() {
		// Parsed from the stored String on each call, so setQuantity(5) followed by getQuantity()
		// goes through "5" and back.
		return ViewUtils.parseInteger(quantity);
	}

	/**
	 * Gets the representative title.
	 *
	 * @return the representative title
	 */
	public String getRepresentativeTitle() {
		return representativeTitle;
	}

	/**
	 * Gets the state.
	 *
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * Gets the tree location.
	 *
	 * @return the tree location
	 */
	public String getTreeLocation() {
		return treeLocation;
	}

	/**
	 * Gets the zip code.
	 *
	 * @return the zip code
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * Sets the address.
	 *
	 * @param address the new address
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Sets the city.
	 *
	 * @param city the new city
	 */
	public void setCity(String city) {
		this.city = city;
	}

}
