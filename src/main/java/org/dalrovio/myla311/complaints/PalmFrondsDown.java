/*
 * Records where palm fronds are down as a Location value and an OtherLocation free-text value,
 * along with a Type, each a string that Gson maps to its JSON key. Nothing here chooses between
 * location and otherLocation, so callers read both.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PalmFrondsDown extends BaseServiceDetails {
    @Expose
    @SerializedName("Location")
    protected String location;

    @Expose
    @SerializedName("OtherLocation")
    protected String otherLocation;

    @Expose
    @SerializedName("Type")
    protected String type;

    public String getLocation() {
        return location;
    }

    public String getOtherLocation() {
        return otherLocation;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOtherLocation(String otherLocation) {
        this.otherLocation = otherLocation;
    }

    public void setType(String type) {
        this.type = type;
    }
}
