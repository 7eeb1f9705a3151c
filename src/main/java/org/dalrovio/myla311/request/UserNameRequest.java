/*
 * Request body that sends userName under loginUser, giving the same JSON as LoginUserRequest and
 * LoginIdRequest.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserNameRequest extends RequestBase {
    @Expose
    @SerializedName("loginUser")
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
