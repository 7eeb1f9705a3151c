/*
 * Gson model of a channel entry with an id and a nested snippet; the channel id is reached through
 * snippet, then resourceId, then channelId.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeChannel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("snippet")
    @Expose
    private YoutubeChannelSnippet youtubeChannelSnippet;

    public String getId() {
        return id;
    }

    public YoutubeChannelSnippet getYoutubeChannelSnippet() {
        return youtubeChannelSnippet;
    }
}
