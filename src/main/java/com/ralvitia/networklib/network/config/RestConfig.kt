package com.ralvitia.networklib.network.config

import com.ralvitia.networklib.utils.ContextWrapper

import java.util.ArrayList

/**
 * Supplied by the client app; gives the endpoints, pinning hash and context the REST layer needs.
 */
interface RestConfig {

    /**
     * Returns host url for REST service.
     */
    val host: String

    /**
     * Returns base url for REST service.
     */
    val baseUrl: String

    /**
     * Returns token end-point for REST service.
     */
    val tokenEndPoint: String

    /**
     * Returns list of server urls for REST service.
     */
    val serverURLs: ArrayList<ServerUrl>

    /**
     * Returns the public key hash used for certificate pinning.
     */
    val pinningPublicKeyHash: String

    /**
     * CAP url.
     */
    val capUrl: String

    /**
     * CAP end point.
     */
    val capEndPoint: String

    /**
     * CEP url.
     */
    val cepUrl: String

    /**
     * CEP end point.
     */
    val cepEndPoint: String

    /**
     * Returns the context wrapper that gives access to the application context.
     */
    val contextWrapper: ContextWrapper

    /**
     * Returns whether logging is enabled for REST service.
     */
    val isLoggingEnabled: Boolean

    /**
     * Sign-in end point for the REST service.
     */
    val signInEndPoint: String
}
