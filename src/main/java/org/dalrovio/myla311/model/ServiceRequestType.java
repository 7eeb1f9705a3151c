/*
 * Request body with Department and SRType set through setters; it is ServiceRequestDetails without
 * the streetlight flag, and Gson leaves unset fields out of the JSON by default.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ServiceRequestType implements Serializable {
    @SerializedName("Department")
    @Expose
    private String department;

    @SerializedName("SRType")
    @Expose
    private String srType;

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setSrType(String srType) {
        this.srType = srType;
    }
}
