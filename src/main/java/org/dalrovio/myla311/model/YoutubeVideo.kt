/*
 * Maps one YouTube video resource as Gson reads it into three nested objects. Each can be read
 * from outside, but only Gson sets it, through reflection.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class YoutubeVideo {

    @Expose
    @SerializedName("snippet")
    var snippet: VideoSnippet? = null
        private set

    @Expose
    @SerializedName("contentDetails")
    var youtubeVideoContentDetails: Duration? = null
        private set

    @Expose
    @SerializedName("statistics")
    var youtubeVideoStatistics: VideoStatistics? = null
        private set

}
