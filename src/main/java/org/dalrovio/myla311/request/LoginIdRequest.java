/*
 * Request body whose userId field goes out under loginUser, the key LoginUserRequest and
 * UserNameRequest also use.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginIdRequest extends RequestBase {

    @Expose
    @SerializedName("loginUser")
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
