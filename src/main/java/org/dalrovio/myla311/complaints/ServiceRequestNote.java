/*
 * Holds one note on a service request as strings that Gson maps to JSON keys: the comment text and
 * type, the author, the creation date, a feedback type and an availability flag. The flag goes in
 * as text and comes out as a boolean.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class that provides structure to note.
 *
 */
public class ServiceRequestNote implements Serializable {
    @Expose
    @SerializedName("Comment")
    private String comment;

    @Expose
    @SerializedName("CommentType")
    private String commentType;

    @Expose
    @SerializedName("CreatedByUser")
    private String createdByUser;

    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    @Expose
    @SerializedName("FeedbackSRType")
    private String feedbackSRType;

    @Expose
    @SerializedName("IsSrNoAvailable")
    private String isSRNoAvailable;

    /**
     * The no-argument constructor leaves every field null.
     */
    public ServiceRequestNote()
    {

    }

    public String getComment() {
        return comment;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getCreatedByUser() {
        return createdByUser;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFeedbackSRType() {
        return feedbackSRType;
    }

    /**
     * True only for exactly "Y"; "y", "N", "YES" and null all give false, because equals is
     * case-sensitive and is called on the literal.
     */
    public boolean isSRNoAvailable() {
        return "Y".equals(isSRNoAvailable);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setCreatedByUser(String createdByUser) {
        this.createdByUser = createdByUser;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFeedbackSRType(String feedbackSRType) {
        this.feedbackSRType = feedbackSRType;
    }

    /**
     * Stores the raw text, and only "Y" makes isSRNoAvailable return true.
     */
    public void setSRNoAvailable(String isSRNoAvailable) {
        this.isSRNoAvailable = isSRNoAvailable;
    }
}
