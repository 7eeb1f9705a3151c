/*
 * Request body that adds an SRNumber to whatever RequestBase already carries; Gson writes
 * superclass fields along with this one.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.request.RequestBase;

public class SrNumberEntry extends RequestBase {
    @SerializedName("SRNumber")
    @Expose
    private String srNumber;

    public void setSrNumber(String srNumber) {
        this.srNumber = srNumber;
    }
}
