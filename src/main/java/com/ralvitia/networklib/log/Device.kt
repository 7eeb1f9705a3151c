/*
 * JSON shape of device details that EndpointRequest.Builder serializes into its deviceInfo string.
 */
package com.ralvitia.networklib.log

import com.google.gson.annotations.SerializedName

internal data class Device(
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("deviceModel")
    val deviceModel: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("osName")
    val osName: String
)
