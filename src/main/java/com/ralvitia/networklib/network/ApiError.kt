/*
 * Holds the details of a failed call: a status Message, any Throwable, the raw response, the
 * request URL, and a flag that defaults to true.
 */
package com.ralvitia.networklib.network

import com.ralvitia.networklib.remoteupdate.Message

data class ApiError(
    var status: Message = Message(),
    var t: Throwable? = null,
    var response: String? = null,
    var shouldReturnError: Boolean = true,
    var requestUrl: String? = null
)
