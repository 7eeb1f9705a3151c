/*
 * Gson-mapped holder for remote error messages.
 */
package com.ralvitia.networklib.remoteupdate.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Each of the "en" and "es" JSON keys fills its own list of error entries.
 */
data class ErrorMessageResponse(
    @SerializedName("en")
    var enErrorMessageList: ArrayList<RemoteErrorMessage>,
    @SerializedName("es")
    var esErrorMessageList: ArrayList<RemoteErrorMessage>
) : Serializable
