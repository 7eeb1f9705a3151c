package com.ralvitia.networklib.network.config

/**
 * A server of the app, by title and url, as the app lists them in its RestConfig.
 */
class ServerUrl(val title: String, val url: String)
