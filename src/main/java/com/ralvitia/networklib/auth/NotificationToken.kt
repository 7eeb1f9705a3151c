/*
 * Serializable Gson model; the "token" key maps to notificationToken, which is marked @Expose.
 */
package com.ralvitia.networklib.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NotificationToken(
    @Expose
    @SerializedName("token")
    var notificationToken: String? = null) : Serializable
