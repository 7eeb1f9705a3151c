/*
 * Response wrapper exposing the ListOfSanfrservicerequest key as a ServiceRequestResult; the
 * getter returns null when the key is absent.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DuplicateRequestResponse {
    @SerializedName("ListOfSanfrservicerequest")
    @Expose
    private ServiceRequestResult duplicateServiceRequestList;

    public ServiceRequestResult getDuplicateServiceRequestList() {
        return duplicateServiceRequestList;
    }
}
