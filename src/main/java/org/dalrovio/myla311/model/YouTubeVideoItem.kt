/*
 * Models one YouTube item: the "id" key maps to a VideoReference and "snippet" to a VideoSnippet,
 * both readable outside but not publicly settable.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class YouTubeVideoItem {

    @SerializedName("id")
    @Expose
    var youtubeVideoID: VideoReference? = null
        private set

    @SerializedName("snippet")
    @Expose
    var youtubeVideoSnippet: VideoSnippet? = null
        private set
}
