package com.ralvitia.networklib.network

/**
 * Both fields are nullable, so either the server response or the exception message may be absent.
 */
data class Error(
    var response: String?, //Server Response or null
    var message: String? = null //Exception MEssage or null
)
