/*
 * Gson model summarising one service request: owning Department, assignee, SR number, SR type and
 * creation date, each readable through a getter except createdDate, which is only set.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.servicerequest.Department;

import java.io.Serializable;

public class ServiceRequestSummary implements Serializable {
    /**
     * The capitalised field name has no effect on JSON, which uses Owner from the annotation;
     * setOwner assigns it without this because the parameter name differs in case.
     */
    @SerializedName("Owner")
    @Expose
    private Department Owner;
    @SerializedName("AssignTo")
    @Expose
    private String assignTo;
    @SerializedName("SRNumber")
    @Expose
    private String srNumber;
    @SerializedName("SRType")
    @Expose
    private String srType;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    public String getAssignTo() {
        return assignTo;
    }

    public Department getOwner() {
        return Owner;
    }

    public String getSrNumber() {
        return srNumber;
    }

    public String getSrType() {
        return srType;
    }

    public void setAssignTo(String assignTo) {
        this.assignTo = assignTo;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setOwner(Department owner) {
        Owner = owner;
    }

    public void setSrNumber(String srNumber) {
        this.srNumber = srNumber;
    }

    public void setSrType(String srType) {
        this.srType = srType;
    }

}
