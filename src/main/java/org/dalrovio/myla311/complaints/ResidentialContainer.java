/*
 * Holds one residential container request as a flat set of string fields that Gson fills from, and
 * writes back to, the JSON keys named in each @SerializedName. Gson sets these fields directly by
 * reflection during deserialization, so the accessors below are only for application code. A
 * ResidentialContainerList carries these objects under its La311Containers key. The accessors
 * store and return values unchanged, and toString reports only the container type.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A single <code>Residential Container</code> <em>Request</em> instance.
 */
public class ResidentialContainer extends BaseServiceDetails {


	@Expose
	@SerializedName("CollectionLocation")
	protected String collectionLocation;

	@Expose
	@SerializedName("ContainerNumber")
	protected String containerNumber;

	@Expose
	@SerializedName("ContainerSize")
	protected String containerSize;

	@Expose
	@SerializedName("ContainerType")
	protected String containerType;

	/**
	 * Gson matches key names case-sensitively. The lower-case "on" in the five Damageon keys must
	 * therefore stay exactly as written, or those fields will silently stay null.
	 */
	@Expose
	@SerializedName("DamageonAxle")
	protected String damageonAxle;

	@Expose
	@SerializedName("DamageonBody")
	protected String damageonBody;

	@Expose
	@SerializedName("DamageonHandleEndcap")
	protected String damageonHandleEndcap;

	@Expose
	@SerializedName("DamageonLid")
	protected String damageonLid;

	@Expose
	@SerializedName("DamageonWheels")
	protected String damageonWheels;

	@Expose
	@SerializedName("DeliveryReason")
	protected String deliveryReason;

	@Expose
	@SerializedName("DistributionCode")
	protected String distributionCode;

	@Expose
	@SerializedName("GatedCommunityMultifamilyDwelling")
	protected String gatedCommunityMultifamilyDwelling;

	@Expose
	@SerializedName("MobileHomeSpace")
	protected String mobileHomeSpace;

	@Expose
	@SerializedName("Name")
	protected String name;

	@Expose
	@SerializedName("ParentContainer")
	protected String parentContainer;

	@Expose
	@SerializedName("PickupReason")
	protected String pickupReason;
	@Expose
	@SerializedName("RequestFor")
	protected String requestFor;
	/**
	 * This field has no initializer, like every field in this class. A Type key missing from the
	 * JSON leaves it null, and Gson still reads the field reflectively when serializing.
	 */
	@Expose
	@SerializedName("Type")
	protected String type;

	/**
	 * Each setter stores its argument as given, including null or empty strings. Nothing is
	 * trimmed, validated or cross-checked against the other fields.
	 */
	public void setContainerSize(String containerSize) {
		this.containerSize = containerSize;
	}

	public void setContainerType(String containerType) {
		this.containerType = containerType;
	}

	public void setDamageonAxle(String damageonAxle) {
		this.damageonAxle = damageonAxle;
	}

	public void setDamageonBody(String damageonBody) {
		this.damageonBody = damageonBody;
	}

	public void setDamageonHandleEndcap(String damageonHandleEndcap) {
		this.damageonHandleEndcap = damageonHandleEndcap;
	}

	public void setDamageonLid(String damageonLid) {
		this.damageonLid = damageonLid;
	}

	public void setDamageonWheels(String damageonWheels) {
		this.damageonWheels = damageonWheels;
	}

	public void setDeliveryReason(String deliveryReason) {
		this.deliveryReason = deliveryReason;
	}

	public void setGatedCommunityMultifamilyDwelling(String gatedCommunityMultifamilyDwelling) {
		this.gatedCommunityMultifamilyDwelling = gatedCommunityMultifamilyDwelling;
	}

	public void setMobileHomeSpace(String mobileHomeSpace) {
		this.mobileHomeSpace = mobileHomeSpace;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentContainer(String parentContainer) {
		this.parentContainer = parentContainer;
	}

	public void setRequestFor(String requestFor) {
		this.requestFor = requestFor;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the collectionLocation
	 */
	public String getCollectionLocation() {
		// Getters return the stored reference directly. A field is null when its key was absent
		// from the parsed JSON and no setter has been called.
		return collectionLocation;
	}

	/**
	 * @return the containerNumber
	 */
	public String getContainerNumber() {
		return containerNumber;
	}

	/**
	 * @return the containerSize
	 */
	public String getContainerSize() {
		return containerSize;
	}

	/**
	 * @return the containerType
	 */
	public String getContainerType() {
		return containerType;
	}

	/**
	 * @return the damageonAxle
	 */
	public String getDamageonAxle() {
		return damageonAxle;
	}

	public String getDamageonBody() {
		return damageonBody;
	}

	/**
	 * @return the damageonHandleEndcap
	 */
	public String getDamageonHandleEndcap() {
		return damageonHandleEndcap;
	}

	/**
	 * @return the damageonLid
	 */
	public String getDamageonLid() {
		return damageonLid;
	}

	/**
	 * @return the damageonWheels
	 */
	public String getDamageonWheels() {
		return damageonWheels;
	}

	/**
	 * @return the deliveryReason
	 */
	public String getDeliveryReason() {
		return deliveryReason;
	}

	/**
	 * @return the distributionCode
	 */
	public String getDistributionCode() {
		return distributionCode;
	}

	/**
	 * @return the gatedCommunityMultifamilyDwelling
	 */
	public String getGatedCommunityMultifamilyDwelling() {
		return gatedCommunityMultifamilyDwelling;
	}

	/**
	 * @return the mobileHomeSpace
	 */
	public String getMobileHomeSpace() {
		return mobileHomeSpace;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the parentContainer
	 */
	public String getParentContainer() {
		return parentContainer;
	}

	/**
	 * @return the pickupReason
	 */
	public String getPickupReason() {
		return pickupReason;
	}

	/**
	 * @return the requestFor
	 */
	public String getRequestFor() {
		return requestFor;
	}

	@Override
	public String toString() {
		// Returns containerType as is, so toString gives null, not text, when the type was never
		// set. String concatenation then shows "null", and any display built from toString shows
		// only the type, never the other fields.
		return containerType;
	}

	/**
	 * @param collectionLocation the {@link #collectionLocation} to set
	 */
	public void setCollectionLocation(String collectionLocation) {
		// Like the other setters, this overwrites any value Gson parsed. Calling it after
		// deserialization replaces the JSON value for the next serialization.
		this.collectionLocation = collectionLocation;
	}

	/**
	 * @param containerNumber the {@link #containerNumber} to set
	 */
	public void setContainerNumber(String containerNumber) {
		this.containerNumber = containerNumber;
	}

}
