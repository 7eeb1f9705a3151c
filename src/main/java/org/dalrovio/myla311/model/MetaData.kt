/*
 * Describes the calling app and device (version, package, OS, time zone, model, ids, platform) as
 * nullable strings under the listed JSON keys; the JSON key "package" maps to appPackage because
 * package is a Kotlin keyword.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so MetaData() is valid, and Gson by default leaves null fields
 * out of the JSON it writes.
 */
data class MetaData(
    @SerializedName("appVersion")
    var appVersion: String? = null,

    @SerializedName("ipAddress")
    var ipAddress: String? = null,

    @SerializedName("package")
    var appPackage: String? = null,

    @SerializedName("osVersion")
    var osVersion: String? = null,

    @SerializedName("appId")
    var appId: String? = null,

    @SerializedName("timeZone")
    var timeZone: String? = null,

    @SerializedName("appKey")
    var appKey: String? = null,

    @SerializedName("deviceModel")
    var deviceModel: String? = null,

    @SerializedName("device")
    var device: String? = null,

    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("versionCode")
    var versionCode: String? = null,

    @SerializedName("platform")
    var platform: String? = null
)
