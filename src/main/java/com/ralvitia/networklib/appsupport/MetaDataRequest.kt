/*
 * Request body that wraps a list of CommandsItem entries under the JSON key "commands".
 */
package com.ralvitia.networklib.appsupport

import com.google.gson.annotations.SerializedName

class MetaDataRequest {

    @SerializedName("commands")
    var commands: List<CommandsItem>? = null
}
