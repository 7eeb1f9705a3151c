/*
 * Builds a TwitterResponse for the Gson that GsonResponseParser configures, reading the whole JSON
 * element as an array of tweets.
 */
package org.dalrovio.myla311.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class TwitterResponseDeserializer : JsonDeserializer<TwitterResponse> {
    /**
     * Subclassing TypeToken keeps ArrayList<Tweet> at runtime despite erasure, so Gson creates
     * Tweet elements.
     */
    private class TweetListTypeToken : TypeToken<ArrayList<Tweet>>()

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): TwitterResponse {
        /**
         * A plain Gson maps each Tweet field by reflection.
         */
        val gson = Gson()
        val tweets: ArrayList<Tweet> = gson.fromJson(json, TweetListTypeToken().type)
        return TwitterResponse(tweets)
    }

}
