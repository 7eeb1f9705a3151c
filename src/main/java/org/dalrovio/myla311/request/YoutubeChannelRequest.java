/*
 * Parameter holder for a channel listing, adding a channel id, a result limit and a sort order to
 * YouTubeSearchParams through plain getters and setters.
 */
package org.dalrovio.myla311.request;

public class YoutubeChannelRequest extends YouTubeSearchParams {

    /**
     * An Integer rather than int, so null can mark an unset limit apart from 0.
     */
    private Integer maxResults;
    private String order;
    private String youtubeChannelId;

    public YoutubeChannelRequest() {}

    public Integer getMaxResults() {
        return maxResults;
    }

    public String getOrder() {
        return order;
    }

    public String getYoutubeChannelId() {
        return youtubeChannelId;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setYoutubeChannelId(String youtubeChannelId) {
        this.youtubeChannelId = youtubeChannelId;
    }
}
