/*
 * Innermost level of the channel entry, holding the channelId string found under resourceId.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeChannelId {
    @SerializedName("channelId")
    @Expose
    private String channelId;

    public String getChannelId() {
        return channelId;
    }
}
