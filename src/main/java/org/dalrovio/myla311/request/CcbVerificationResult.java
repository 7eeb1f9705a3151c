/*
 * Response type that adds a GeocodeResult under the Response key to the timing and status fields
 * of ResponseBase.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.GeocodeResult;

/**
 * Response wrapper carrying the CCB verification result.
 */
public class CcbVerificationResult extends ResponseBase {
    /**
     * Null when the JSON has no Response key.
     */
    @Expose
    @SerializedName("Response")
    private GeocodeResult ccbVerificationResponse;

    public GeocodeResult getCcbVerificationResponse() {
        return ccbVerificationResponse;
    }
}
