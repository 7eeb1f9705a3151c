/*
 * Adds a single video id, with getter and setter, to YouTubeSearchParams.
 */
package org.dalrovio.myla311.request;

public class YoutubeVideoRequest extends YouTubeSearchParams {

    private String videoId;

    public YoutubeVideoRequest() {}

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
