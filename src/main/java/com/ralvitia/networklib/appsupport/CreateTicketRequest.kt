/*
 * Request body for creating a ticket: description, bug ID, email ID and app ID, each a nullable
 * string under its matching JSON key.
 */
package com.ralvitia.networklib.appsupport

import com.google.gson.annotations.SerializedName

data class CreateTicketRequest(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("bugId")
    val bugId: String? = null,
    @SerializedName("emailId")
    val emailId: String? = null,
    @SerializedName("appId")
    val appId: String? = null
)
