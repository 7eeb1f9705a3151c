/*
 * Reply to ticket creation: a ticket number, a service-log flag and a list of Commands. It extends
 * NetworkResponse, so code expecting that type can take it.
 */
package com.ralvitia.networklib.appsupport

import com.ralvitia.networklib.network.NetworkResponse

import com.google.gson.annotations.SerializedName

data class CreateTicketResponse(
    @SerializedName("ticketNumber")
    val ticketNumber: String? = null,
    @SerializedName("servicelogEnabled")
    val serviceLogEnabled: Boolean? = null,
    @SerializedName("commands")
    val commands: List<Commands>? = null
) : NetworkResponse()
