/*
 * Gson model for an error payload with response text, stack trace and header code, each defaulted.
 */
package com.ralvitia.networklib.network

import com.google.gson.annotations.SerializedName

data class ErrorResponseString(
    @SerializedName("response")
    val response: String = "",
    @SerializedName("stackTrace")
    val stackTrace: String = "",
    @SerializedName("headerCode")
    val headerCode: Int = 9999
)
