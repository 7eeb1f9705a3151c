/*
 * Parameter holder for a search, adding a channel id, result type, sort order and limit to
 * YouTubeSearchParams; it has no Gson annotations.
 */
package org.dalrovio.myla311.request;

public class YoutubeSearchRequest extends YouTubeSearchParams {

    private String channelId;
    /**
     * Integer, so a caller can leave the limit null instead of setting 0.
     */
    private Integer maxResults;
    private String order;
    private String type;

    public YoutubeSearchRequest() {}

    public String getChannelId() {
        return channelId;
    }

    public Integer getMaxResults() {
        return maxResults;
    }

    public String getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setType(String type) {
        this.type = type;
    }
}
