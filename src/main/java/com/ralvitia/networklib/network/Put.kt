package com.ralvitia.networklib.network

/**
 * Request type for updating a resource completely.
 *
 * @property endpoint The endpoint to call.
 */
data class Put(
        val endpoint: String
) : RequestType(endpoint)
