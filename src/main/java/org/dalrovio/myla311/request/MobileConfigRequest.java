/*
 * Request body that sends a VersionInfo under the key mobilecurrentVersion, written with a
 * lowercase c, which the annotation keeps whatever the Java field is named.
 */
package org.dalrovio.myla311.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.dalrovio.myla311.model.VersionInfo;

public class MobileConfigRequest extends RequestBase {
    @Expose
    @SerializedName("mobilecurrentVersion")
    private VersionInfo mobileConfigVersions;

    public void setMobileConfigVersions(VersionInfo mobileConfigVersions) {
        this.mobileConfigVersions = mobileConfigVersions;
    }
}
