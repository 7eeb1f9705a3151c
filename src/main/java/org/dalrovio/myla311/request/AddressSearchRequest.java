/*
 * Request body for an address lookup: each setter fills one String that Gson writes under a
 * PascalCase key beside the inherited MetaData, and unset fields are omitted under Gson's default
 * null handling.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressSearchRequest extends RequestBase {
    @Expose
    @SerializedName("AddressWithDirection")
    private String addressWithDirection;

    @Expose
    @SerializedName("AddressWithOutDirection")
    private String addressWithoutDirection;

    /**
     * The Java name assignTo differs from the key AssignedTo; setAssignTo fills it.
     */
    @Expose
    @SerializedName("AssignedTo")
    private String assignTo;

    @Expose
    @SerializedName("CollectionDay")
    private String collectionDay;

    @Expose
    @SerializedName("ServiceType")
    private String serviceType;

    @Expose
    @SerializedName("Suffix")
    private String suffix;

    /**
     * Unit number and zip code are Strings, so leading zeros and letters pass through unchanged.
     */
    @Expose
    @SerializedName("UnitNumber")
    private String unitNumber;

    @Expose
    @SerializedName("ZipCode")
    private String zipCode;

    public void setAddressWithDirection(String addressWithDirection) {
        this.addressWithDirection = addressWithDirection;
    }

    public void setAddressWithoutDirection(String addressWithoutDirection) {
        this.addressWithoutDirection = addressWithoutDirection;
    }

    public void setAssignTo(String assignTo) {
        this.assignTo = assignTo;
    }

    public void setCollectionDay(String collectionDay) {
        this.collectionDay = collectionDay;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
