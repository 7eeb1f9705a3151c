/*
 * Names a category and update type; errorMessage is @Transient, so Gson skips it in JSON.
 */
package com.ralvitia.networklib.remoteupdate.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FileURLRequest(
    @SerializedName("categoryId") var categoryId: String,
    @Transient var errorMessage: String,
    @SerializedName("updateType") var updateType: String
) : Serializable
