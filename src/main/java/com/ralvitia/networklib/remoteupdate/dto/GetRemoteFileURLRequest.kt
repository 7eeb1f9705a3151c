/*
 * Gson-serializable request body that sends the app type and app id along with a list of per-file
 * URL requests.
 */
package com.ralvitia.networklib.remoteupdate.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetRemoteFileURLRequest(
    @SerializedName("appType")
    var appType: String,
    @SerializedName("appId")
    var appId: String,
    @SerializedName("updateRequest")
    var updateRequest: ArrayList<FileURLRequest>
) : Serializable
