package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Class AnimalLooseDetail.
 */
public class AnimalLooseDetail extends BaseServiceDetails {

	/** The address number. */
	@Expose
	@SerializedName(value = "AddressNumber")
	private String addressNumber;

	/** The animal color. */
	@Expose
	@SerializedName(value = "AnimalColor")
	private String animalColor;

	/** The animal id. */
	@Expose
	@SerializedName(value = "AnimalId")
	private String animalId;

	/** The animal marking. */
	@Expose
	@SerializedName(value = "AnimalMarking")
	private String animalMarking;

	/** The animal size. */
	@Expose
	@SerializedName(value = "AnimalSize")
	private String animalSize;

	/** The animal type. */
	@Expose
	@SerializedName(value = "AnimalType")
	private String animalType;

	/** The apartment number. */
	@Expose
	@SerializedName(value = "ApartmentNumber")
	private String apartmentNumber;

	/** The city. */
	@Expose
	@SerializedName(value = "City")
	private String city;

	/** The description. */
	@Expose
	@SerializedName(value = "Description")
	private String description;

	/** The direction. */
	@Expose
	@SerializedName(value = "Direction")
	private String direction;

	/**
	 * The last updated by.
	 */
	@Expose
	@SerializedName(value = "LastUpdatedBy")
	private String lastUpdatedBy;

	/** The name. */
	@Expose
	@SerializedName(value = "Name")
	private String name;

	/**
	 * The Optional Tracking Code.
	 */
	@Expose
	@SerializedName(value = "OptionalTrackingCode")
	private String optionalTrackingCode;

	/** The residence address flg. */
	@Expose
	@SerializedName(value = "ResidenceAddressFlg")
	private String residenceAddressFlg;

	/** The state. */
	@Expose
	@SerializedName(value = "State")
	private String state;

	/** The street name. */
	@Expose
	@SerializedName(value = "StreetName")
	private String streetName;

	/** The suffix. */
	@Expose
	@SerializedName(value = "Suffix")
	private String suffix;

	/** The type. */
	@Expose
	@SerializedName(value = "Type")
	private String type;

	/**
	 * The Zip Code.
	 */
	@Expose
	@SerializedName(value = "ZIPCode")
	private String zipCode;

	/**
	 * Sets the animal size.
	 *
	 * @param animalSize the new animal size
	 */
	public void setAnimalSize(String animalSize) {
		// Every field defaults to null, and Gson leaves null fields out when writing, so unset
		// values are absent from the request.
		this.animalSize = animalSize;
	}

	/**
	 * Sets the animal type.
	 *
	 * @param animalType the new animal type
	 */
	public void setAnimalType(String animalType) {
		this.animalType = animalType;
	}

	/**
	 * Sets the apartment number.
	 *
	 * @param apartmentNumber the new apartment number
	 */
	public void setApartmentNumber(String apartmentNumber) {
		this.apartmentNumber = apartmentNumber;
	}

	/**
	 * Sets the city.
	 *
	 * @param city the new city
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Sets the description.
	 *
	 * @param description the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Sets the direction.
	 *
	 * @param direction the new direction
	 */
	public void setDirection(String direction) {
		this.direction = direction;
	}

	/**
	 * Sets the residence address flg.
	 *
	 * @param residenceAddressFlg the new residence address flg
	 */
	public void setResidenceAddressFlg(String residenceAddressFlg) {
		// Kept as a text flag; no particular value is enforced.
		this.residenceAddressFlg = residenceAddressFlg;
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
	 * Sets the street name.
	 *
	 * @param streetName the new street name
	 */
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	/**
	 * Sets the suffix.
	 *
	 * @param suffix the new suffix
	 */
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(String type) {
		// Type has a setter but no getter.
		this.type = type;
	}

	/**
	 * Sets the zip code.
	 *
	 * @param zipCode the new zip code
	 */
	public void setZipCode(String zipCode) {
		// Carried under the JSON key "ZIPCode", which is spelled differently from "Zipcode" in
		// TreePermitDetail.
		this.zipCode = zipCode;
	}

	/**
	 * Gets the address number.
	 *
	 * @return the address number
	 */
	public String getAddressNumber() {
		// Several exposed fields (name, lastUpdatedBy, optionalTrackingCode) have no accessors and
		// are filled only by deserialization.
		return addressNumber;
	}

	/**
	 * Gets the animal color.
	 *
	 * @return the animal color
	 */
	public String getAnimalColor() {
		return animalColor;
	}

	/**
	 * Gets the animal id.
	 *
	 * @return the animal id
	 */
	public String getAnimalId() {
		return animalId;
	}

	/**
	 * Gets the animal marking.
	 *
	 * @return the animal marking
	 */
	public String getAnimalMarking() {
		return animalMarking;
	}

	/**
	 * Gets the animal size.
	 *
	 * @return the animal size
	 */
	public String getAnimalSize() {
		return animalSize;
	}

	/**
	 * Gets the animal type.
	 *
	 * @return the animal type
	 */
	public String getAnimalType() {
		return animalType;
	}

	/**
	 * Gets the apartment number.
	 *
	 * @return the apartment number
	 */
	public String getApartmentNumber() {
		return apartmentNumber;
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
	 * Gets the description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Gets the direction.
	 *
	 * @return the direction
	 */
	public String getDirection() {
		return direction;
	}

	/**
	 * Gets the residence address flg.
	 *
	 * @return the residence address flg
	 */
	public String getResidenceAddressFlg() {
		return residenceAddressFlg;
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
	 * Gets the street name.
	 *
	 * @return the street name
	 */
	public String getStreetName() {
		return streetName;
	}

	/**
	 * Gets the suffix.
	 *
	 * @return the suffix
	 */
	public String getSuffix() {
		return suffix;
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
	 * Sets the address number.
	 *
	 * @param addressNumber the new address number
	 */
	public void setAddressNumber(String addressNumber) {
		this.addressNumber = addressNumber;
	}

	/**
	 * Sets the animal color.
	 *
	 * @param animalColor the new animal color
	 */
	public void setAnimalColor(String animalColor) {
		this.animalColor = animalColor;
	}

	/**
	 * Sets the animal id.
	 *
	 * @param animalId the new animal id
	 */
	public void setAnimalId(String animalId) {
		this.animalId = animalId;
	}

	/**
	 * Sets the animal marking.
	 *
	 * @param animalMarking the new animal marking
	 */
	public void setAnimalMarking(String animalMarking) {
		this.animalMarking = animalMarking;
	}
}
