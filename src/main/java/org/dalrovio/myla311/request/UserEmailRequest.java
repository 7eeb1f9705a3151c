/*
 * Request body carrying one userEmail string under a key of the same name, alongside the MetaData
 * inherited from RequestBase.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserEmailRequest extends RequestBase {

    @Expose
    @SerializedName("userEmail")
    private String userEmail;

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
