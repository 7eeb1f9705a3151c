/*
 * Holds the BinComplaintType and Type values of a bin complaint as strings that Gson maps to those
 * keys; both can be set, but only the complaint type has a getter.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BinComplaint extends BaseServiceDetails {

    @Expose
    @SerializedName("BinComplaintType")
    protected String binComplaintType;

    @Expose
    @SerializedName("Type")
    protected String type;

    public String getBinComplaintType() {
        return binComplaintType;
    }

    public void setBinComplaintType(String binComplaintType) {
        this.binComplaintType = binComplaintType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
