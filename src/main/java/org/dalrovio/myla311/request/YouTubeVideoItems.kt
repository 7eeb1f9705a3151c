/*
 * Maps the "items" list to YouTubeVideoItem entries, null when the list is absent.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.YouTubeVideoItem

class YouTubeVideoItems {

    @SerializedName("items")
    @Expose
    var youtubeVideoList: ArrayList<YouTubeVideoItem>? = null
        private set
}
