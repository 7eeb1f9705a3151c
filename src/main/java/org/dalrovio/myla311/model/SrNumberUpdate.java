/*
 * Serializable body with one SRNumber string, filled by its setter; it serializes to the same
 * shape as SrNumberRequest.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SrNumberUpdate implements Serializable {

    @SerializedName("SRNumber")
    @Expose
    private String srNumber;

    public void setSrNumber(String srNumber) {
        this.srNumber = srNumber;
    }
}
