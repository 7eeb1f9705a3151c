/*
 * Gson-mapped account response with role flags, a user profile and the notification tokens found
 * under the tokenDetail key. It is Serializable, so it can go into Intent extras.
 */
package com.ralvitia.networklib.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralvitia.networklib.network.NetworkResponse
import java.io.Serializable
import java.util.ArrayList

open class UserAccountResponse(

    @SerializedName("isStaff")
    var isStaff: Boolean? = null,

    @SerializedName("isCitizen")
    var isCitizen: Boolean? = null,

    @SerializedName("userProfilePojo")
    var userProfile: UserProfile? = null,

    @SerializedName("isAdmin")
    var isAdmin: Boolean? = null,

    @Expose
    @SerializedName("tokenDetail")
    var notificationTokenList: ArrayList<NotificationToken>? = null

) : NetworkResponse(), Serializable
