/*
 * Remote update category record in which Gson maps only the four @SerializedName fields, while
 * both Gson and Java serialization skip the two @Transient fields.
 */
package com.ralvitia.networklib.remoteupdate.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RemoteUpdateCategory(
    @SerializedName("categoryId") var categoryId: String,
    @Transient var downloadErrorMessage: String,
    @Transient var downloadViaRemoteUpdate: Boolean = true,
    @SerializedName("updateType") var updateType: String,
    @SerializedName("defaultFilePath") var defaultFilePath: String,
    @SerializedName("categoryName") var categoryName: String,
) : Serializable
