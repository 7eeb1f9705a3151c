/*
 * Holds the comments, creating user, SR number and SR type that Gson serializes into JSON. Every
 * field has a setter, but comments is the only one with a getter.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class contains comments, created by user, SR-number and type of SR
 */
public class SrDetails extends RequestBase {

    @SerializedName("comments")
    @Expose
    private String comments;


    @SerializedName("createdByUser")
    @Expose
    private String createdByUser;

    /**
     * Sent under the JSON key SRNumber, which differs in case from the field name.
     */
    @SerializedName("SRNumber")
    @Expose
    private String srNumber;


    @SerializedName("typeOfSr")
    @Expose
    private String typeOfSr;


    /**
     * The only getter here, so comments is the one field callers can read back.
     */
    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreatedByUser(String createdByUser) {
        this.createdByUser = createdByUser;
    }

    public void setSrNumber(String srNumber) {
        this.srNumber = srNumber;
    }

    public void setTypeOfSr(String typeOfSr) {
        this.typeOfSr = typeOfSr;
    }
}
