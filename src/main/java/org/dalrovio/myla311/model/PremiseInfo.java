/*
 * Holds the single premiseType string read from JSON; it is null when the key is absent.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PremiseInfo {
    @SerializedName("premiseType")
    @Expose
    private String premiseType;

    public String getPremiseType() {
        return premiseType;
    }
}
