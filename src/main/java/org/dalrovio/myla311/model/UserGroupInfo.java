/*
 * Gson model of a user group and a first-time flag, both kept as strings.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserGroupInfo implements Serializable {

    @SerializedName("userGroup")
    @Expose
    private String userGroup;
    /**
     * Held as a String, not a boolean, so callers compare its text themselves.
     */
    @SerializedName("isFirstTime")
    @Expose
    private String isFirstTime;

    public String getIsFirstTime() {
        return isFirstTime;
    }

    public String getUserGroup() {
        return userGroup;
    }
}
