/*
 * Gson model for an error body, reading the "error_description" and "error" JSON keys into
 * nullable fields.
 */
package com.ralvitia.networklib.network

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("error_description")
    val errorDescription: String? = null,
    @SerializedName("error")
    val error: String? = null
)
