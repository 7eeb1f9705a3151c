/*
 * RequestBase subtype that sends a fixed "ANDROID" OS type and app version "3.48" with each
 * request body.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestHeader : RequestBase() {
    @SerializedName("osType")
    @Expose
    private var osType: String = "ANDROID"

    @SerializedName("appVersion")
    @Expose
    private var appVersion: String = "3.48"

}
