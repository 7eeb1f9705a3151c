/*
 * Response whose optional logId comes from the JSON field "logId".
 */
package com.ralvitia.networklib.log

import com.google.gson.annotations.SerializedName
import com.ralvitia.networklib.network.NetworkResponse

data class LogCampResponse(
    @SerializedName("logId")
    val logId: String? = null
) : NetworkResponse()
