/*
 * Carries the location and type strings of a bees or beehive report, which Gson maps to the
 * Location and Type keys, on top of the fields inherited from BaseServiceDetails.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeesOrBeehive extends BaseServiceDetails {
    @Expose
    @SerializedName("Location")
    protected String location;

    @Expose
    @SerializedName("Type")
    protected String type;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setType(String type) {
        this.type = type;
    }
}
