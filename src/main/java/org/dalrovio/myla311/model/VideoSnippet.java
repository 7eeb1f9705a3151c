/*
 * Read-only snippet of a video, holding its title, description, channel title, publish time and
 * thumbnails, all filled by Gson.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VideoSnippet implements Serializable {
    /**
     * The JSON key is channelTitle, so the author name here is the channel's title, not a separate
     * person field.
     */
    @SerializedName("channelTitle")
    @Expose
    private String authorName;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Kept as the raw timestamp string from the JSON, since no date parsing is done here.
     */
    @SerializedName("publishedAt")
    @Expose
    private String publishedAt;

    @SerializedName("thumbnails")
    @Expose
    private VideoThumbnails videoThumbnail;

    @SerializedName("title")
    @Expose
    private String videoTitle;

    public String getAuthorName() {
        return authorName;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public VideoThumbnails getVideoThumbnail() {
        return videoThumbnail;
    }

    public String getVideoTitle() {
        return videoTitle;
    }
}
