/*
 * Gson-mapped download result made of string fields, where the JSON key "user" fills userName and
 * the other keys match their fields.
 */
package com.ralvitia.networklib.remoteupdate.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DownloadResult(
    @SerializedName("status") var status: String,
    @SerializedName("id") var id: String,
    @SerializedName("device") var device: String,
    @SerializedName("user") var userName: String,
    @SerializedName("reason") var reason: String,
    @SerializedName("metaData") var metaData: String
) : Serializable
