/*
 * One remote error message read from JSON, identified by its "errorCode".
 */
package com.ralvitia.networklib.remoteupdate.entities

import com.google.gson.annotations.SerializedName

/**
 * Every field has a non-null default (0, an empty string or false), which stands in for any key
 * missing from the JSON.
 */
data class RemoteErrorMessage(
    @SerializedName("errorCode")
    var errorMessageCode: Int = 0,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("tag")
    var tag: String = "",
    @SerializedName("isDefault")
    var isDefault: Boolean = false
)
