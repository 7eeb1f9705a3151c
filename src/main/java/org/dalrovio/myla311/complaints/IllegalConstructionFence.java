/*
 * One illegal construction fence record for Gson, adding a location string and a type to
 * BaseServiceDetails; type has a setter but no getter here.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class IllegalConstructionFence extends BaseServiceDetails {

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
