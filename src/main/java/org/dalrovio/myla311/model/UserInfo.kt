/*
 * Pairs a user name and id, both nullable, under the JSON keys userName and userId.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("userName")
    var userName: String? = null,

    @SerializedName("userId")
    var userId: String? = null
)
