/*
 * Outgoing record of three integer version numbers plus an OS type, filled through setters.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    /**
     * Primitive ints, so any version left unset is sent as 0.
     */
    @SerializedName("configurationVersion")
    @Expose
    private int configVersion;
    @SerializedName("cityInfoVersion")
    @Expose
    private int cityInfoVersion;
    @SerializedName("cityInfoCategoryVersion")
    @Expose
    private int cityInfoCategoryVersion;
    /**
     * No setter exists, so the object keeps this ANDROID default.
     */
    @SerializedName("osType")
    @Expose
    private String osType = "ANDROID";

    public void setCityInfoCategoryVersion(int cityInfoCategoryVersion) {
        this.cityInfoCategoryVersion = cityInfoCategoryVersion;
    }

    public void setCityInfoVersion(int cityInfoVersion) {
        this.cityInfoVersion = cityInfoVersion;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }
}
