/*
 * Gson-mapped pair of a command's type and ID; both stay null when the JSON omits either key.
 */
package com.ralvitia.networklib.appsupport

import com.google.gson.annotations.SerializedName

data class Commands(
    @SerializedName("commandType")
    val commandType: String? = null,
    @SerializedName("commandId")
    val commandId: String? = null
)
