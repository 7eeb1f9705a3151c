/*
 * Maps one tweet's text, creation time, string id and author from Twitter's JSON keys; the private
 * setters let other code only read them.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Tweet {

    @SerializedName("text")
    @Expose
    var text: String? = null
        private set

    @SerializedName("created_at")
    @Expose
    var tweetCreatedAt: String? = null
        private set

    @SerializedName("id_str")
    @Expose
    var tweetId: String? = null
        private set

    @SerializedName("user")
    @Expose
    var tweeterUser: TwitterUser? = null
        private set
}
