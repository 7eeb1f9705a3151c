/*
 * Serializable holder for an auth header and a feed URL; it does not extend RequestBase and has no
 * Gson annotations, so it carries no MetaData.
 */
package org.dalrovio.myla311.request;

import java.io.Serializable;

public class TwitterFeedConfig implements Serializable {

    private String authHeader;
    private String twitterFeedURL;
    public String getAuthHeader() {
        return this.authHeader;
    }
    public String getTwitterFeedURL() {
        return this.twitterFeedURL;
    }
    public void setAuthHeader(String authHeader) {
        this.authHeader = authHeader;
    }
    /**
     * The parameter is spelled twitterFeedUrl but it fills twitterFeedURL.
     */
    public void setTwitterFeedURL(String twitterFeedUrl) {
        this.twitterFeedURL = twitterFeedUrl;
    }
}
