/*
 * Request type for a delete call, passing its endpoint to RequestType.
 */
package com.ralvitia.networklib.network

data class Delete(val endpoint:String) : RequestType(endpoint)
