/*
 * Maps the "items" list to YoutubeVideo details.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.YoutubeVideo

class YouTubeVideoDetailsResponse {

    @SerializedName("items")
    @Expose
    var youtubeVideoDetailsList: List<YoutubeVideo>? = null
        private set

    /**
     * Has no SerializedName or Expose and a public setter, unlike the items list.
     */
    var youtubeResponseStatus: String? = null
}
