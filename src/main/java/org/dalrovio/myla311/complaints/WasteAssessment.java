/*
 * Adds only a Type string, which Gson maps to the Type key, to the fields inherited from
 * BaseServiceDetails.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WasteAssessment extends BaseServiceDetails {
    @Expose
    @SerializedName("Type")
    protected String type;

    public void setType(String type) {
        this.type = type;
    }
}
