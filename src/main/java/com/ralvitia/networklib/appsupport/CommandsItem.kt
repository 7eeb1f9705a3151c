/*
 * Pairs a commandId with a RequestData payload, serialized under the JSON keys "commandId" and
 * "data".
 */
package com.ralvitia.networklib.appsupport

import com.google.gson.annotations.SerializedName

class CommandsItem {
    @SerializedName("commandId")
    var commandId: String? = null

    @SerializedName("data")
    var data: RequestData? = null
}
