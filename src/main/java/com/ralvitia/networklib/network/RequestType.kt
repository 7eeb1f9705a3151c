package com.ralvitia.networklib.network

/**
 * The type of a request to execute.
 * @property api The endpoint or url to be called.
 */
sealed class RequestType(val api: String, var isFormUrlEncoded: Boolean = false)
