/*
 * Holds a tweet author's display name and screen name from Twitter's JSON; Gson sets both, and
 * other code only reads them.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TwitterUser : Serializable {

    @SerializedName("name")
    @Expose
    var name: String? = null
        private set
    @SerializedName("screen_name")
    @Expose
    var screenName: String? = null
        private set

}
