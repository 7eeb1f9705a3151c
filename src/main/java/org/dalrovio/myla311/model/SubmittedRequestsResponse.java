/*
 * Response holding a PrimaryRowId and SubmittedRequests under the ListOfSanfrservicerequest key;
 * only the request list is exposed, and it is null when the key is absent.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmittedRequestsResponse implements Serializable {
    @SerializedName("PrimaryRowId")
    @Expose
    private String primaryRowId;
    @SerializedName("ListOfSanfrservicerequest")
    @Expose
    private SubmittedRequests submittedServiceRequestList;

    public SubmittedRequests getSubmittedServiceRequestList() {
        return submittedServiceRequestList;
    }

}
