/*
 * Carries one animal-confined service request for Gson to map to and from JSON, extending
 * BaseServiceDetails with address, animal description and fee-flag fields. @SerializedName ties
 * each field to its JSON key, and several keys differ from the Java names, so renaming a field is
 * harmless but changing a key breaks the mapping. Every value is a String taken as received,
 * including flags and IDs. Most fields have a matching getter and setter, while four lack a getter
 * and are carried to JSON by Gson's field mapping. AnimalConfinedContainer groups these records in
 * a list.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AnimalConfined extends BaseServiceDetails {

    /**
     * The JSON key is spelled AcceptenceFeeFlg while the field is acceptanceFeeFlag; Gson matches
     * keys literally, so the key string must match what the service sends even though the Java
     * name differs.
     */
    @SerializedName("AcceptenceFeeFlg")
    @Expose
    private String acceptanceFeeFlag;
    @SerializedName("AddressNumber")
    @Expose
    private String addressNumber;
    /**
     * This field keeps the Flg abbreviation of its key, and its accessors are named
     * getAgreementFeeFlg and setAgreementFeeFlg to match.
     */
    @SerializedName("AgreementFeeFlg")
    @Expose
    private String agreementFeeFlg;
    @SerializedName("AnimalColor")
    @Expose
    private String animalColor;
    /**
     * AnimalId is held as a String, so no numeric format is enforced on it.
     */
    @SerializedName("AnimalId")
    @Expose
    private String animalId;
    @SerializedName("AnimalMarking")
    @Expose
    private String animalMarking;
    @SerializedName("AnimalSize")
    @Expose
    private String animalSize;
    @SerializedName("AnimalType")
    @Expose
    private String animalType;
    @SerializedName("ApartmentNumber")
    @Expose
    private String apartmentNumber;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Direction")
    @Expose
    private String direction;
    /**
     * No getter is declared for type, so once set it is observed through the JSON that Gson
     * writes.
     */
    @SerializedName("Type")
    @Expose
    private String type;


    /**
     * LastUpdatedBy and Name have neither getter nor setter in this class; Gson still fills and
     * writes them through the fields themselves.
     */
    @SerializedName("LastUpdatedBy")
    @Expose
    private String lastUpdatedBy;
    @SerializedName("Name")
    @Expose
    private String name;


    /**
     * OptionalTrackingCode likewise has no accessor here; Gson maps it directly.
     */
    @SerializedName("OptionalTrackingCode")
    @Expose
    private String optionalTrackingCode;
    /**
     * OtherAnimalType sits beside AnimalType as a separate string; nothing in this class links the
     * two.
     */
    @SerializedName("OtherAnimalType")
    @Expose
    private String otherAnimalType;
    @SerializedName("PetStrayAnimal")
    @Expose
    private String petStrayAnimal;
    /**
     * The Flg fields, like ResidenceAddressFlg, are strings, so whatever flag text the JSON holds
     * is stored without conversion to boolean.
     */
    @SerializedName("ResidenceAddressFlg")
    @Expose
    private String residenceAddressFlg;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("StreetName")
    @Expose
    private String streetName;
    @SerializedName("Suffix")
    @Expose
    private String suffix;

    @SerializedName("ZIPCode")
    @Expose
    private String zipCode;


    public void setAcceptanceFeeFlag(String acceptanceFeeFlag) {
        this.acceptanceFeeFlag = acceptanceFeeFlag;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public void setAgreementFeeFlg(String agreementFeeFlg) {
        this.agreementFeeFlg = agreementFeeFlg;
    }

    public void setAnimalColor(String animalColor) {
        this.animalColor = animalColor;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    public void setAnimalMarking(String animalMarking) {
        this.animalMarking = animalMarking;
    }

    public void setAnimalSize(String animalSize) {
        this.animalSize = animalSize;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }


    public void setOtherAnimalType(String otherAnimalType) {
        this.otherAnimalType = otherAnimalType;
    }

    public void setPetStrayAnimal(String petStrayAnimal) {
        this.petStrayAnimal = petStrayAnimal;
    }

    public void setResidenceAddressFlg(String residenceAddressFlg) {
        this.residenceAddressFlg = residenceAddressFlg;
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

    public String getAcceptanceFeeFlag() {
        return acceptanceFeeFlag;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public String getAgreementFeeFlg() {
        return agreementFeeFlg;
    }

    public String getAnimalColor() {
        return animalColor;
    }

    public String getAnimalId() {
        return animalId;
    }

    public String getAnimalMarking() {
        return animalMarking;
    }

    public String getAnimalSize() {
        return animalSize;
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

    public String getDescription() {
        return description;
    }

    public String getDirection() {
        return direction;
    }


    public String getOtherAnimalType() {
        return otherAnimalType;
    }

    public String getPetStrayAnimal() {
        return petStrayAnimal;
    }

    public String getResidenceAddressFlg() {
        return residenceAddressFlg;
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

}
