/*
 * Maps the "items" list to YoutubeChannel entries, null when the list is absent.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.YoutubeChannel

class YouTubeChannelItems {

    @SerializedName("items")
    @Expose
    var youtubeChannelList: ArrayList<YoutubeChannel>? = null
        private set
}
