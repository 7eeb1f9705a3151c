/*
 * NetworkResponse subtype holding a single fileName read from the "fileName" JSON key.
 */
package com.ralvitia.networklib.network

import com.google.gson.annotations.SerializedName

data class FileResponse(
    @SerializedName("fileName")
    var fileName: String
) : NetworkResponse()
