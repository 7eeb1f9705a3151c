/*
 * Carries one user's app rating with its time, user and comment; every field is optional, mutable
 * and defaults to null.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName

data class AppRating(
        @SerializedName("dateTime")
        var dateTime: String? = null,
        @SerializedName("userInfo")
        var userInfo: UserInfo? = null,
        @SerializedName("rating")
        var rating: Float? = null,
        @SerializedName("comment")
        var comment: String? = null
)
