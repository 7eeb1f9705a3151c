/*
 * Request body that nests a PasswordReset under passwordDetails beside the inherited MetaData; the
 * setter is its only accessor.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.PasswordReset;

public class PasswordChangeRequest extends RequestBase {
    @Expose
    @SerializedName("passwordDetails")
    private PasswordReset passwordDetails;

    public void setPasswordDetails(PasswordReset passwordDetails) {
        this.passwordDetails = passwordDetails;
    }
}
