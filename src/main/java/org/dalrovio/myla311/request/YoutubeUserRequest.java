/*
 * Adds one user name, with getter and setter, to the parameters of YouTubeSearchParams.
 */
package org.dalrovio.myla311.request;

public class YoutubeUserRequest extends YouTubeSearchParams {
    private String youtubeUserName;

    public String getYoutubeUserName() {
        return youtubeUserName;
    }

    public void setYoutubeUserName(String youtubeUserName) {
        this.youtubeUserName = youtubeUserName;
    }
}
