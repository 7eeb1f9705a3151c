/*
 * Response type that adds a PremiseInfo under Response to the timings and status of ResponseBase;
 * the getter returns null when that key is missing.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.PremiseInfo;

public class PremiseTypeResult extends ResponseBase {
    @Expose
    @SerializedName("Response")
    private PremiseInfo premiseTypeResponse;

    public PremiseInfo getPremiseTypeResponse() {
        return premiseTypeResponse;
    }
}
