/*
 * Gson model that wraps one optional Information object under the "information" key.
 */
package com.ralvitia.networklib.auth

import com.google.gson.annotations.SerializedName

data class AdditionalDetailsItem(
        @SerializedName("information")
        val information: Information? = null
)
