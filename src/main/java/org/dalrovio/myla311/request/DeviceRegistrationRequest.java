/*
 * Request body that registers a device token for a login user with a registration time string,
 * plus the MetaData inherited from RequestBase.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationRequest extends RequestBase {

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    /**
     * Preset to Android with no setter in this class, so every instance built here sends that
     * device type.
     */
    @Expose
    @SerializedName("deviceType")
    private String deviceType = "Android";

    @Expose
    @SerializedName("loginUser")
    private String loginUser;

    @Expose
    @SerializedName("registrationDateTime")
    private String registrationDateTime;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public void setRegistrationDateTime(String registrationDateTime) {
        this.registrationDateTime = registrationDateTime;
    }
}
