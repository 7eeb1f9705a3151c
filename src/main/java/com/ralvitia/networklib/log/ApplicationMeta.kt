/*
 * Gathers app, device and config values once at construction into a Gson-serializable object whose
 * JSON keys come from @SerializedName. The version fields are read from package info in init and
 * fall back to "N/A".
 */
package com.ralvitia.networklib.log

import android.app.Application
import android.os.Build
import com.google.gson.annotations.SerializedName
import java.util.TimeZone

class ApplicationMeta(application: Application, config: LogCampConfig) {

    @SerializedName("appId")
    val applicationId: String = config.appId

    @SerializedName("appKey")
    val applicationKey: String = config.appKey

    @SerializedName("versionCode")
    val versionCode: String

    @SerializedName("appVersion")
    val versionName: String

    @SerializedName("package")
    val packageName: String = application.packageName

    @SerializedName("platform")
    val platform: String = "Android"

    @SerializedName("device")
    val device: String = Build.BRAND

    @SerializedName("deviceId")
    val deviceID: String = config.deviceId

    @SerializedName("deviceModel")
    val deviceModel: String = Build.MODEL

    @SerializedName("osVersion")
    val osVersion: String = Build.VERSION.RELEASE

    val ipAddress: String = LogcampUtils.getIPAddress(true) ?: ""

    @SerializedName("timeZone")
    val timeZone: String = TimeZone.getDefault().id

    init {
        val packageInfo = PackageManagerWrapper(application).getPackageInfo()

        // Both branches assign the two vals, which Kotlin requires because they have no
        // initializer.
        if (packageInfo != null) {
            this.versionCode = packageInfo.versionCode.toString()
            this.versionName = packageInfo.versionName
        } else {
            this.versionCode = "N/A"
            this.versionName = "N/A"
        }
    }
}
