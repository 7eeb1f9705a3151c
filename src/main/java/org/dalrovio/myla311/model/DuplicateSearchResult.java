/*
 * Gson model of a duplicate-search reply: the matching service requests under ListOfServiceRequest
 * and a record count under TotalRecords, with a getter for the list only.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DuplicateSearchResult {
    @Expose
    @SerializedName("ListOfServiceRequest")
    private ServiceRequestResult duplicateServiceRequestList;

    @Expose
    @SerializedName("TotalRecords")
    private int totalRecords;

    public ServiceRequestResult getDuplicateServiceRequestList()
    {
        return duplicateServiceRequestList;
    }
}
