/*
 * One downloadable update; RemoteUpdateItemDownLoader fetches downloadUrl and stores the body
 * under this version number.
 */
package com.ralvitia.networklib.remoteupdate.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FileURLUpdates(
    @SerializedName("id") var id: String,
    @SerializedName("version") var version: Int,
    @SerializedName("downloadUrl") var downloadUrl: String,
    @SerializedName("dateTime") var dateTime: String,
    @SerializedName("comments") var comments: String
) : Serializable
