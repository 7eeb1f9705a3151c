/*
 * Request body nesting a model LoginRequest under login; the field type is fully qualified because
 * this class has the same simple name.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest extends RequestBase {
    @Expose
    @SerializedName("login")
    private org.dalrovio.myla311.model.LoginRequest login;

    public void setLogin(org.dalrovio.myla311.model.LoginRequest login) {
        this.login = login;
    }
}
