/*
 * One page of service request results, in which Gson reads the LastPage flag, the NumOutputObjects
 * count and the nested request list.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ServiceRequestPage implements Serializable {
    /**
     * LastPage and NumOutputObjects are primitives, so when the JSON omits them they read as false
     * and 0 rather than null; a loop that pages until isLastPage returns true depends on the
     * server sending the flag.
     */
    @SerializedName("LastPage")
    @Expose
    private boolean lastPage;

    @SerializedName("LastUpdateDate")
    @Expose
    private String lastUpdateDate;

    @SerializedName("ListOfServiceRequest")
    @Expose
    private ServiceRequestList2 myServiceRequestList;

    @SerializedName("NumOutputObjects")
    @Expose
    private int numOutputObjects;

    @SerializedName("SRCategory")
    @Expose
    private String srCategory;

    public ServiceRequestList2 getMyServiceRequestList() {
        return myServiceRequestList;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public int getNumOutputObjects() {
        return numOutputObjects;
    }
}
