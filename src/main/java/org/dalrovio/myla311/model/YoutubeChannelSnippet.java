/*
 * Middle level of the channel entry, mapping the resourceId key to the object that carries the
 * channelId.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeChannelSnippet {
    @SerializedName("resourceId")
    @Expose
    private YoutubeChannelId youtubeChannelResourceId;

    public YoutubeChannelId getYoutubeChannelResourceId() {
        return youtubeChannelResourceId;
    }
}
