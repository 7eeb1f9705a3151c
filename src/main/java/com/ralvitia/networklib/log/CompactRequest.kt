/*
 * Gson-named holder for a request body, its headers and query parameters; each field is mutable
 * and defaults to null.
 */
package com.ralvitia.networklib.log

import com.google.gson.annotations.SerializedName
import java.util.HashMap

open class CompactRequest(
        @SerializedName("Request")
        var request: Any? = null,
        @SerializedName("RequestHeaders")
        var headers: HashMap<String, String>? = null,
        @SerializedName("QueryParams")
        var queryMap: HashMap<String, Any>? = null
)
