package com.ralvitia.networklib.network

/**
 * Request type for updating a resource partially.
 *
 * @property endpoint The endpoint to call.
 */
data class Patch(
        val endpoint: String
) : RequestType(endpoint)
