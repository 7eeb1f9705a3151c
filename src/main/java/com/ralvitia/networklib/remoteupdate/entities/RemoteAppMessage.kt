/*
 * One remote app message read from JSON, identified by its "referenceCode".
 */
package com.ralvitia.networklib.remoteupdate.entities

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a missing key leaves it null.
 */
data class RemoteAppMessage(
    @SerializedName("referenceCode")
    var appMessageCode: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("message")
    var message: String? = null
)
