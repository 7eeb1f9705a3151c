/*
 * Gson-mapped container for remote app messages, holding one list under the "en" JSON key and
 * another under "es".
 */
package com.ralvitia.networklib.remoteupdate.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class AppMessage(

    @SerializedName("en")
    var enAppMessageList: ArrayList<RemoteAppMessage>,

    @SerializedName("es")
    var esAppMessageList: ArrayList<RemoteAppMessage>

) : Serializable
