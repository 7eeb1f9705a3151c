/*
 * A complaint record with just a location and a type on top of BaseServiceDetails; both fields are
 * protected, so subclasses and classes in this package can reach them directly.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LocationTypeComplaint extends BaseServiceDetails {

    @SerializedName("Location")
    @Expose
    protected String location;
    @SerializedName("Type")
    @Expose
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
