/*
 * Serializable body holding a single SRNumber string, set through its only setter and never read
 * back here.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SrNumberRequest implements Serializable {

    @SerializedName("SRNumber")
    @Expose
    private String srNumber;

    public void setSrNumber(String srNumber) {
        this.srNumber = srNumber;
    }
}
