/*
 * Serializable query body for a paged service-request lookup, filled through setters only and sent
 * as JSON, for example nested under the QueryRequest key by QueryRequest.
 */
package org.dalrovio.myla311.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceRequestQuery implements Serializable {

    @Expose
    @SerializedName("LoginUser")
    private String loginUser;

    @Expose
    @SerializedName("NewContactEmail")
    private String newContactEmail;

    /**
     * The boolean and int fields are always written, as false or 0 when never set, while unset
     * Strings are left out under Gson's default null handling.
     */
    @Expose
    @SerializedName("NewQuery")
    private boolean newQuery;

    /**
     * pageSize and startRowNum together pick the page window; they are ints here, unlike the
     * String paging fields of ServiceRequestSearchRequest.
     */
    @Expose
    @SerializedName("PageSize")
    private int pageSize;

    @Expose
    @SerializedName("SRStatus")
    private String srStatus;

    @Expose
    @SerializedName("StartRowNum")
    private int startRowNum;

    @Expose
    @SerializedName("UpdatedDate")
    private String updatedDate;

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public void setNewContactEmail(String newContactEmail) {
        this.newContactEmail = newContactEmail;
    }

    public void setNewQuery(boolean newQuery) {
        this.newQuery = newQuery;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSrStatus(String srStatus) {
        this.srStatus = srStatus;
    }

    public void setStartRowNum(int startRowNum) {
        this.startRowNum = startRowNum;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
