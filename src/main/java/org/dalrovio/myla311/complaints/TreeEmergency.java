/*
 * One tree emergency report for Gson, adding an emergency type, a tree type, a location with a
 * separate other-location text, and a type to BaseServiceDetails.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TreeEmergency extends BaseServiceDetails {

    @SerializedName("EmergencyType")
    @Expose
    private String emergencyType;
    @SerializedName("Location")
    @Expose
    private String location;
    /**
     * OtherLocation is stored beside Location as its own string; nothing here fills one from the
     * other.
     */
    @SerializedName("OtherLocation")
    @Expose
    private String otherLocation;
    @SerializedName("TreeType")
    @Expose
    private String treeType;
    /**
     * Type is protected and has a setter but no getter in this class, while the other fields are
     * private.
     */
    @SerializedName("Type")
    @Expose
    protected String type;

    public String getEmergencyType() {
        return emergencyType;
    }

    public String getLocation() {
        return location;
    }

    public String getOtherLocation() {
        return otherLocation;
    }

    public String getTreeType() {
        return treeType;
    }


    public void setEmergencyType(String emergencyType) {
        this.emergencyType = emergencyType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOtherLocation(String otherLocation) {
        this.otherLocation = otherLocation;
    }

    public void setTreeType(String treeType) {
        this.treeType = treeType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
