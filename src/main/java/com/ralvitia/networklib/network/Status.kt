/*
 * Gson-mapped status with optional code, cause and message, all nullable.
 */
package com.ralvitia.networklib.network

import com.google.gson.annotations.SerializedName

data class Status (
        @SerializedName("code")
        var code: Int? = null,

        @SerializedName("cause")
        val cause: String?=null,

        @SerializedName("message")
        val message: String? =null )
