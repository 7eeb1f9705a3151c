/*
 * Parser implementation that turns a JSON string into an instance of the requested Kotlin class.
 */
package com.ralvitia.networklib.network

import com.google.gson.Gson
import kotlin.reflect.KClass

class GsonParser : Parser {
    override fun <T : Any> parse(response: String, kClass: KClass<T>): T {
        // A new Gson is built on each call, and kClass.java supplies the Java Class that Gson
        // needs.
        return Gson().fromJson(response, kClass.java)
    }
}
