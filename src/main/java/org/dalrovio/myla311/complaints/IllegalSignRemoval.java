/*
 * Describes an illegal sign removal request with four strings, for location, sign type, an
 * other-obstruction text and type, each mapped by Gson to its JSON key. No method combines
 * signType with otherObstruction, so callers read both and decide which applies.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IllegalSignRemoval extends BaseServiceDetails {
    @Expose
    @SerializedName("Location")
    protected String location;

    /**
     * Free-text value kept apart from signType.
     */
    @Expose
    @SerializedName("OtherObstruction")
    protected String otherObstruction;

    @Expose
    @SerializedName("SignType")
    protected String signType;

    @Expose
    @SerializedName("Type")
    protected String type;

    public String getLocation() {
        return location;
    }

    public String getOtherObstruction() {
        return otherObstruction;
    }

    public String getSignType() {
        return signType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOtherObstruction(String otherObstruction) {
        this.otherObstruction = otherObstruction;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
