/*
 * Body of the command poll request, which identifies the ticket by its number.
 */
package com.ralvitia.networklib.appsupport

data class CommandPollRequest(
    val ticketNumber : String? = null
)
