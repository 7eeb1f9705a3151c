/*
 * Same shape as SubmittedRequestsResponse, but the SubmittedRequests come from the
 * ListOfServiceRequest key; primaryRowId is read yet has no getter.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmittedServiceRequestResult {

    @SerializedName("PrimaryRowId")
    @Expose
    private String primaryRowId;
    @SerializedName("ListOfServiceRequest")
    @Expose
    private SubmittedRequests submittedServiceRequestList;

    public SubmittedRequests getSubmittedServiceRequestList() {
        return submittedServiceRequestList;
    }

}
