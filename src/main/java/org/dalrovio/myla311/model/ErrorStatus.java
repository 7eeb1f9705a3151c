/*
 * Carries the status block of a JSON response, a cause, a numeric code and a message, read through
 * getters, with isCode311 testing the code.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object containing error codes/messages
 */
public class ErrorStatus {

    @Expose
    @SerializedName("cause")
    private String cause;
    
    @Expose
    @SerializedName("code")
    private int code;
    
    @Expose
    @SerializedName("message")
    private String message;

    public String getCause() {
        return cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Return true if this status carries the code 311.
     */
    public boolean isCode311() {
        // Every other code returns false, including 0, which the int holds when the JSON has no
        // code key.
        if (code == 311) {
            return true;
        } else {
            return false;
        }
    }
}
