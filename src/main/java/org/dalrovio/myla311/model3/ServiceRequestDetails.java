/*
 * Mutable, serializable bag of the answers gathered for a service request: item type, vehicle
 * details, suspect details, quantity, rule acceptance and an illegal-location choice. Fields start
 * at Java defaults, so quantity is 0, the two primitive flags are false, and object fields are
 * null until set.
 */
package org.dalrovio.myla311.model3;

import java.io.Serializable;

import org.dalrovio.myla311.model2.EquatableItem;
import org.dalrovio.myla311.model2.RuleChoiceItem;

public class ServiceRequestDetails implements Serializable {
    private EquatableItem illegalLocation;
	private RuleChoiceItem itemType;
	private String licencePlate;
	private String color;
	private String make;
	private String model;
	private String number;
	private String otherItemType;
	private String otherVehicleType;
	/**
	 * An int rather than an Integer, so an unset quantity reads as 0, not null.
	 */
	private int quantity;
	private String suspectDesc;
	private String vehicleType;
	private boolean ruleAccepted;
	/**
	 * A boxed Boolean, so it can hold null as well as true or false.
	 */
	private Boolean knowSuspect;
	private String suspectVehicle;
	private boolean illegalServiceRequest;

	public ServiceRequestDetails() {
	}

	public void setItemType(RuleChoiceItem itemType) {
		this.itemType = itemType;
	}

	public void setLicencePlate(String licencePlate) {
		this.licencePlate = licencePlate;
	}

	public void setMake(String make) {
		this.make = make;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOtherItemType(String otherItemType) {
		this.otherItemType = otherItemType;
	}

	public void setOtherVehicleType(String otherVehicleType) {
		this.otherVehicleType = otherVehicleType;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setRuleAccepted(boolean ruleAccepted) {
		this.ruleAccepted = ruleAccepted;
	}

	public void setSuspectDesc(String suspectDesc) {
		this.suspectDesc = suspectDesc;
	}

	public void setSuspectVehicle(String suspectVehicle) {
		this.suspectVehicle = suspectVehicle;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getColor() {
		return color;
	}

    public EquatableItem getIllegalLocation() {
        return illegalLocation;
    }

    /**
     * Returns the chosen location's item id, not the item itself, or an empty string when
     * illegalLocation is unset, so callers get a string instead of dereferencing a null item.
     */
    public String getIllegalLocationName() {
        if (illegalLocation != null) {
            return illegalLocation.getItemId();
        }

        return "";
    }

	public RuleChoiceItem getItemType() {
		return itemType;
	}

    /**
     * Follows the same pattern for the item type: it returns its item id, or an empty string when
     * none is set.
     */
    public String getItemTypeName() {
        if (itemType != null) {
            return itemType.getItemId();
        }

        return "";
    }

	public String getLicencePlate() {
		return licencePlate;
	}

	public String getMake() {
		return make;
	}

	public String getModel() {
		return model;
	}

	public String getNumber() {
		return number;
	}

	public String getOtherItemType() {
		return otherItemType;
	}

	public String getOtherVehicleType() {
		return otherVehicleType;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getSuspectDesc() {
		return suspectDesc;
	}

	public String getSuspectVehicle() {
		return suspectVehicle;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public boolean isIllegalServiceRequest() {
		return illegalServiceRequest;
	}

	public boolean isRuleAccepted() {
		return ruleAccepted;
	}

	public void setColor(String color) {
		this.color = color;
	}

    public void setIllegalLocation(EquatableItem illegalLocation) {
        this.illegalLocation = illegalLocation;
    }

    public void setIllegalServiceRequest(boolean illegalServiceRequest) {
		this.illegalServiceRequest = illegalServiceRequest;
	}
}
