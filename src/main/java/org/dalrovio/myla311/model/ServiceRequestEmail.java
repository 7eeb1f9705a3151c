/*
 * Write-only body built through two setters and sent with the keys EmailId and
 * ServiceRequestNumber; the request number is a String, so leading zeros or letters pass through
 * unchanged.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Model object pairing an e-mail address with a service request number.
 */

public class ServiceRequestEmail implements Serializable {
    @SerializedName("EmailId")
    @Expose
    private String emailId;

    @SerializedName("ServiceRequestNumber")
    @Expose
    private String serviceRequestNumber;

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setServiceRequestNumber(String serviceRequestNumber) {
        this.serviceRequestNumber = serviceRequestNumber;
    }
}
