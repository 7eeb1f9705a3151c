/*
 * Same shape as YouTubeChannelItems: the "items" key maps to a YoutubeChannel list.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.YoutubeChannel

class YouTubeChannelSearch {

    @SerializedName("items")
    @Expose
    var youtubeChannelList: ArrayList<YoutubeChannel>? = null
        private set
}
