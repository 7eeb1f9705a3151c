/*
 * Login body written to JSON with the keys password, userID and UserGroup; the group is preset to
 * LA311 and has no setter, so an instance created with new always sends that value.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LoginRequest implements Serializable {
    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("userID")
    @Expose
    private String userId;

    @SerializedName("UserGroup")
    @Expose
    private String userGroup = "LA311";

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
