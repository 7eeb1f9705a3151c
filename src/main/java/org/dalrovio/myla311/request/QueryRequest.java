/*
 * Request body that wraps a ServiceRequestQuery under the QueryRequest key, so its paging and
 * status filters travel one level below MetaData.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.ServiceRequestQuery;

public class QueryRequest extends RequestBase {
    @Expose
    @SerializedName("QueryRequest")
    private ServiceRequestQuery queryRequest;

    public void setQueryRequest(ServiceRequestQuery queryRequest) {
        this.queryRequest = queryRequest;
    }
}
