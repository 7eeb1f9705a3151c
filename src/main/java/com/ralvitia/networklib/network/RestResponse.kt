package com.ralvitia.networklib.network

import com.ralvitia.networklib.remoteupdate.Message

/**
 * Represents a REST response from the API.
 *
 * @property data The response data.
 * @property status The response status.
 */
data class RestResponse<T>(
    var data: T? = null,
    val status: Message? = null
)
