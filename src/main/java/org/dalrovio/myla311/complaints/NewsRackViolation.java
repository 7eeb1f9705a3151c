/*
 * One news rack violation record for Gson, adding a violation type, a free-text other type and a
 * type string to BaseServiceDetails.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class NewsRackViolation extends BaseServiceDetails {


    @SerializedName("OtherType")
    @Expose
    private String otherType;
    @SerializedName("Type")
    @Expose
    protected String type;
    @SerializedName("ViolationType")
    @Expose
    protected String violationType;

    public String getOtherType() {
        return otherType;
    }

    public String getViolationType() {
        return violationType;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    /**
     * Type has a setter only; no getter is declared in this class, so its value is seen through
     * Gson's serialized output.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setViolationType(String violationType) {
        this.violationType = violationType;
    }
}
