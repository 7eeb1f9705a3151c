/*
 * Request body that wraps ServiceRequestSearchParams under the DuplicateSRData key, alongside the
 * MetaData inherited from RequestBase; the setter is its only accessor.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.ServiceRequestSearchParams;

public class DuplicateSearchRequestWrapper extends RequestBase {

    @Expose
    @SerializedName("DuplicateSRData")
    private ServiceRequestSearchParams duplicateSearchRequest;

    public void setDuplicateSearchRequest(ServiceRequestSearchParams duplicateSearchRequest) {
        this.duplicateSearchRequest = duplicateSearchRequest;
    }
}
