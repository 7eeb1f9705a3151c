/*
 * Wraps the tweet list that TwitterResponseDeserializer builds from a JSON array.
 */
package org.dalrovio.myla311.model

data class TwitterResponse(val twitterResponse: ArrayList<Tweet>)
