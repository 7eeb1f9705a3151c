package com.ralvitia.networklib.network

import kotlin.reflect.KClass

/**
 * Lets a request swap in its own deserializer; NetworkResponseHandler falls back to Gson when a
 * request gives none.
 */
interface Parser {
    /**
     * Parses the response to the given [T].
     *
     * @param response The response to parse.
     * @param kClass The class to which the response will be parsed.
     */
    fun <T : Any> parse(response: String, kClass: KClass<T>): T
}
