/*
 * Holds one animal complaint or violation record that Gson reads from and writes to JSON, adding
 * address, animal and violation fields to what BaseServiceDetails carries. Each field is bound to
 * a capitalized JSON key by @SerializedName, so the key, not the Java name, decides which data
 * lands in it. Values are plain strings: flags, ZIP codes and numbers are stored as received, with
 * no parsing or checking. AnimalComplaintContainer holds a list of these under its own JSON key.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AnimalComplaint extends BaseServiceDetails {
	
	/**
	 * The address arrives in separate parts (number, direction, street name, suffix, apartment,
	 * city, state, ZIP), each stored as its own string; no code here joins them into one line.
	 */
	@SerializedName("AddressNumber")
	@Expose
	private String addressNumber;
	@SerializedName("AnimalType")
	@Expose
	private String animalType;
	@SerializedName("ApartmentNumber")
	@Expose
	private String apartmentNumber;
	@SerializedName("City")
	@Expose
	private String city;
	@SerializedName("ComplaintFlag")
	@Expose
	private String complaintFlag;
	@SerializedName("ComplaintViolationType")
	@Expose
	private String complaintViolationType;
	@SerializedName("Direction")
	@Expose
	private String direction;
	@SerializedName("State")
	@Expose
	private String state;
	@SerializedName("StreetName")
	@Expose
	private String streetName;
	@SerializedName("Suffix")
	@Expose
	private String suffix;
	/**
	 * Only a setter is declared for type in this class, so once set its value leaves the object
	 * through Gson serialization of the field.
	 */
	@SerializedName("Type")
	@Expose
	private String type;
	/**
	 * The ZIP code is kept as a String, so text such as a ZIP+4 form or leading zeros passes
	 * through unchanged.
	 */
	@SerializedName("ZIPCode")
	@Expose
	private String zipCode;

	public String getAddressNumber() {
		return addressNumber;
	}

	public String getAnimalType() {
		return animalType;
	}

	public String getApartmentNumber() {
		return apartmentNumber;
	}

	public String getCity() {
		return city;
	}

	public String getComplaintFlag() {
		return complaintFlag;
	}

	public String getComplaintViolationType() {
		return complaintViolationType;
	}

	public String getDirection() {
		return direction;
	}

	public String getState() {
		return state;
	}

	public String getStreetName() {
		return streetName;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setAddressNumber(String addressNumber) {
		this.addressNumber = addressNumber;
	}

	public void setAnimalType(String animalType) {
		this.animalType = animalType;
	}

	public void setApartmentNumber(String apartmentNumber) {
		this.apartmentNumber = apartmentNumber;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setComplaintFlag(String complaintFlag) {
		this.complaintFlag = complaintFlag;
	}

	public void setComplaintViolationType(String complaintViolationType) {
		this.complaintViolationType = complaintViolationType;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setState(String state) {
		this.state = state;

	}
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
