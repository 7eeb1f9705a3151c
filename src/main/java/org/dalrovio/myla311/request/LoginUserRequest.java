/*
 * Request body sending one loginUser string with the inherited MetaData; LoginIdRequest and
 * UserNameRequest produce the same JSON shape.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginUserRequest extends RequestBase {
    @Expose
    @SerializedName("loginUser")
    private String loginUser;

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }
}
