/*
 * Base class for parsed responses. Gson maps the status, error and error_description keys, and any
 * ApiError for the call is kept alongside them.
 */
package com.ralvitia.networklib.network

import com.google.gson.annotations.SerializedName

abstract class BaseResponse {
    @SerializedName("status")
    open var status: Status? = null

    @SerializedName("error")
    var error: String? = null

    @SerializedName("error_description")
    var errorDescription: String? = null

    var apiError: ApiError? = null
}
