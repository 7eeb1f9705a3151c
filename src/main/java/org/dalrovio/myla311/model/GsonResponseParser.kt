/*
 * Turns a response string into an instance of the requested class with Gson, sending any
 * TwitterResponse through TwitterResponseDeserializer because that JSON is a bare tweet array.
 */
package org.dalrovio.myla311.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ralvitia.networklib.network.Parser
import kotlin.reflect.KClass

class GsonResponseParser : Parser {

    override fun <T : Any> parse(
        response: String,
        kClass: KClass<T>
    ): T {
        // A new Gson with the adapter is built on every call.
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(
                TwitterResponse::class.java,
                TwitterResponseDeserializer()
            )
            .create()
        return gson.fromJson(response, kClass.java)
    }
}
