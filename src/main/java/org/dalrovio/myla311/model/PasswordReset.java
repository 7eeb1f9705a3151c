/*
 * Request body that carries a user id and a new password under the JSON keys userID and
 * newPassword; fields left unset stay null, and Gson omits them by default.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PasswordReset implements Serializable {
    @SerializedName("newPassword")
    @Expose
    private String newPassword;

    @SerializedName("userID")
    @Expose
    private String userId;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
