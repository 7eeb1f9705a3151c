/*
 * Carries the result of one call: its raw text, an Error, a header code that defaults to 9999, and
 * a Throwable.
 */
package com.ralvitia.networklib.network

data class CallResponse(var response: String? = null, var error: Error? = null,
                        var headerCode: Int = 9999
    , var throwable: Throwable? = null)
