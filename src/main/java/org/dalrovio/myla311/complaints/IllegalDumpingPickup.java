/*
 * Records an illegal dumping pickup request: where the items sit, what they are and how many,
 * whether a crime report applies, and details of any vehicle or suspect seen. Each field is a
 * string that Gson maps to its JSON key, so counts and flags are kept as text and are not checked.
 * The item is chosen from a list with a free-text fallback, and getEffectiveIllegalDumpItem merges
 * the two so readers do not have to test for the Other choice themselves.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IllegalDumpingPickup extends BaseServiceDetails {

    @Expose
    @SerializedName("CollectionLocation")
    private String collectionLocation;
    @Expose
    @SerializedName("Color")
    private String color;
    /**
     * Kept as the raw CrimeReportFlag text; no method here turns it into a boolean, so callers
     * compare the string themselves.
     */
    @Expose
    @SerializedName("CrimeReportFlag")
    private String crimeReportFlag;    
    @Expose
    @SerializedName("IllegalDumpItem")
    private String illegalDumpItem;
    /**
     * Kept as text, so a count of 3 arrives as the string "3", and any caller that needs a number
     * must parse it.
     */
    @Expose
    @SerializedName("IllegalDumpItemCount")
    private String illegalDumpItemCount;
    @Expose
    @SerializedName("LicensePlate")
    private String licensePlate;
    @Expose
    @SerializedName("Make")
    private String make;
    @Expose
    @SerializedName("Model")
    private String model;
    @Expose
    @SerializedName("NumberReachedat")
    private String numberReachedat;
    /**
     * Read only through getEffectiveIllegalDumpItem, and only when illegalDumpItem is Other in any
     * letter case.
     */
    @Expose
    @SerializedName("OtherIllegalDumpItem")
    private String otherIllegalDumpItem;    
    /**
     * Free text kept alongside vehicleType; nothing here chooses between the two.
     */
    @Expose
    @SerializedName("OtherVehicleType")
    private String otherVehicleType;
    @Expose
    @SerializedName("SuspectDescription")
    private String suspectDescription;
    @Expose
    @SerializedName("Type")
    private String type;
    @Expose
    @SerializedName("VehicleDescription")
    private String vehicleDescription;
    @Expose
    @SerializedName("VehicleType")
    private String vehicleType;

    public String getCollectionLocation() {
        return collectionLocation;
    }

    public String getColor() {
        return color;
    }

    public String getCrimeReportFlag() {
        return crimeReportFlag;
    }

    /**
     * Returns the free-text item when the selected item is "Other", otherwise the selected item.
     */
    public String getEffectiveIllegalDumpItem() {
        // The comparison ignores case and is called on the literal, so a null illegalDumpItem goes
        // to the else branch. For example, "OTHER" with otherIllegalDumpItem "mattress" gives
        // "mattress", "Sofa" gives "Sofa", and null gives null.
        if ("Other".equalsIgnoreCase(illegalDumpItem)) {
            return otherIllegalDumpItem;
        } else {
            return illegalDumpItem;
        }
    }
    
    public String getIllegalDumpItem() {
        return illegalDumpItem;
    }

    public String getIllegalDumpItemCount() {
        return illegalDumpItemCount;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getNumberReachedat() {
        return numberReachedat;
    }

    public String getOtherVehicleType() {
        return otherVehicleType;
    }

    public String getSuspectDescription() {
        return suspectDescription;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setCollectionLocation(String collectionLocation) {
        this.collectionLocation = collectionLocation;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCrimeReportFlag(String crimeReportFlag) {
        this.crimeReportFlag = crimeReportFlag;
    }

    public void setIllegalDumpItem(String illegalDumpItem) {
        this.illegalDumpItem = illegalDumpItem;
    }

    public void setIllegalDumpItemCount(String illegalDumpItemCount) {
        this.illegalDumpItemCount = illegalDumpItemCount;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNumberReachedat(String numberReachedat) {
        this.numberReachedat = numberReachedat;
    }

    public void setOtherIllegalDumpItem(String otherIllegalDumpItem) {
        this.otherIllegalDumpItem = otherIllegalDumpItem;
    }    
   
    public void setOtherVehicleType(String otherVehicleType) {
        this.otherVehicleType = otherVehicleType;
    }

    public void setSuspectDescription(String suspectDescription) {
        this.suspectDescription = suspectDescription;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
