/*
 * Returns the response string itself as T through an unchecked cast.
 */
package com.ralvitia.networklib.network

import kotlin.reflect.KClass

class StringParser : Parser {
    override fun <T : Any> parse(response: String, kClass: KClass<T>): T {
        return response as T
    }
}
