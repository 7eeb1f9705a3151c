package com.ralvitia.networklib.network

/**
 * Request type for creating a new resource.
 *
 * @property endpoint The endpoint to call.
 */
data class Post(
        val endpoint: String,
        var formUrlEncodedRequest: Boolean = false
) : RequestType(endpoint, formUrlEncodedRequest)
