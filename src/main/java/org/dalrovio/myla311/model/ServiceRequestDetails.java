/*
 * Write-only request body: callers fill it through setters, and Gson emits the keys Department,
 * SRType and isRequestForLight.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Model object marshalled to JSON with the department, type and streetlight flag of a service request.
 */

public class ServiceRequestDetails implements Serializable {
    @SerializedName("Department")
    @Expose
    private String department;

    /**
     * The streetlight flag is a String, not a boolean, so the caller chooses the exact text sent,
     * and Gson writes it quoted in the JSON.
     */
    @SerializedName("isRequestForLight")
    @Expose
    private String requestForStreetlight;

    @SerializedName("SRType")
    @Expose
    private String srType;

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setRequestForStreetlight(String requestForStreetlight) {
        this.requestForStreetlight = requestForStreetlight;
    }

    public void setSrType(String srType) {
        this.srType = srType;
    }
}
