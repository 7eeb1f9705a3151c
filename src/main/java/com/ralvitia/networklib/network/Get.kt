/*
 * RequestType subtype for a GET call, handing its endpoint to the parent.
 */
package com.ralvitia.networklib.network

data class Get(val endpoint: String) : RequestType(endpoint)
