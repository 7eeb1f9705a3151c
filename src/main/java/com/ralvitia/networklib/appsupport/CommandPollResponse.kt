/*
 * Poll reply that carries the ticket's service-log flag, read from the JSON key servicelogEnabled,
 * and any pending commands.
 */
package com.ralvitia.networklib.appsupport

import com.google.gson.annotations.SerializedName
import com.ralvitia.networklib.network.NetworkResponse

data class CommandPollResponse(
    @SerializedName("servicelogEnabled")
    val serviceLogEnabled : Boolean? = null,

    @field:SerializedName("commands")
    val commands : List<Commands?>? = null
): NetworkResponse()
