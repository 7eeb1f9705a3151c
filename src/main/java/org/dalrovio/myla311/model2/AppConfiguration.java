/*
 * Holds the city configuration as one table row and converts it both ways between the row's
 * ContentValues and its fields, with getters and setters for the rest of the app.
 * fromContentValues fills every field from a row, toContentValues writes every column except id,
 * and isConfigVersionOlderThan compares the stored version with another one. Column names equal
 * field names, so a renamed field needs the same rename in both conversion methods.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * The city configuration: contact numbers, the default map location, the web page and the social
 * feed settings. One row in the configuration table; the server sends newer versions as JSON with
 * the same field names.
 */
public class AppConfiguration implements DatabaseModel {
    /**
     * Row id; set only by fromContentValues or setId and never written into the column values.
     */
    private Long id;
    /**
     * Primitive, so a row without a version reads as 0 and any positive server version counts as
     * newer.
     */
    private int configVersion;
    private String customerCarePhone;
    private String phoneNumber;
    private String url;
    /**
     * Boxed, so a missing coordinate stays null and callers must check before using it.
     */
    private Double defaultLatitude;
    private Double defaultLongitude;
    private String defaultAddress;
    private String twitterFeedURL;
    private String twitterSlugName;
    private String twitterOwnerScreenName;
    /**
     * Boxed like the other feed frequencies; null means the row had no value.
     */
    private Integer twitterFeedFrequency;
    private Integer youtubeFeedFrequency;
    private Integer facebookFeedFrequency;
    private String facebookFromName;
    /**
     * Primitive like configVersion, so a missing column reads as 0.
     */
    private int maxRetryCount;

    public AppConfiguration() {
    }

    @Override
    public void fromContentValues(ContentValues values, int mask) {
        // getAsLong and the other typed getters return null when the key is absent.
        id = values.getAsLong("id");
        Integer version = values.getAsInteger("configVersion");
        // A null version becomes 0 instead of failing to unbox into the int field.
        configVersion = version == null ? 0 : version;
        customerCarePhone = values.getAsString("customerCarePhone");
        phoneNumber = values.getAsString("phoneNumber");
        url = values.getAsString("url");
        defaultLatitude = values.getAsDouble("defaultLatitude");
        defaultLongitude = values.getAsDouble("defaultLongitude");
        defaultAddress = values.getAsString("defaultAddress");
        twitterFeedURL = values.getAsString("twitterFeedURL");
        twitterSlugName = values.getAsString("twitterSlugName");
        twitterOwnerScreenName = values.getAsString("twitterOwnerScreenName");
        twitterFeedFrequency = values.getAsInteger("twitterFeedFrequency");
        youtubeFeedFrequency = values.getAsInteger("youtubeFeedFrequency");
        facebookFeedFrequency = values.getAsInteger("facebookFeedFrequency");
        facebookFromName = values.getAsString("facebookFromName");
        Integer retries = values.getAsInteger("maxRetryCount");
        // Same null-to-0 rule as configVersion.
        maxRetryCount = retries == null ? 0 : retries;
    }

    @Override
    public void toContentValues(ContentValues values, int mask) {
        // The mask argument is not consulted here: all columns but id are written every time.
        values.put("configVersion", configVersion);
        values.put("customerCarePhone", customerCarePhone);
        values.put("phoneNumber", phoneNumber);
        values.put("url", url);
        // Null boxed values are put as null, so the column is cleared rather than skipped.
        values.put("defaultLatitude", defaultLatitude);
        values.put("defaultLongitude", defaultLongitude);
        values.put("defaultAddress", defaultAddress);
        values.put("twitterFeedURL", twitterFeedURL);
        values.put("twitterSlugName", twitterSlugName);
        values.put("twitterOwnerScreenName", twitterOwnerScreenName);
        values.put("twitterFeedFrequency", twitterFeedFrequency);
        values.put("youtubeFeedFrequency", youtubeFeedFrequency);
        values.put("facebookFeedFrequency", facebookFeedFrequency);
        values.put("facebookFromName", facebookFromName);
        values.put("maxRetryCount", maxRetryCount);
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * True when the stored version is lower than the given one; equal versions give false.
     */
    public boolean isConfigVersionOlderThan(int serverVersion) {
        // Example: stored 3 and server 5 gives true; stored 6 and server 5 gives false.
        return configVersion < serverVersion;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    /**
     * Changes only this object; the new version reaches the row only through a later
     * toContentValues.
     */
    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public String getCustomerCarePhone() {
        return customerCarePhone;
    }

    public void setCustomerCarePhone(String customerCarePhone) {
        this.customerCarePhone = customerCarePhone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Double getDefaultLatitude() {
        return defaultLatitude;
    }

    public void setDefaultLatitude(Double defaultLatitude) {
        this.defaultLatitude = defaultLatitude;
    }

    public Double getDefaultLongitude() {
        return defaultLongitude;
    }

    public void setDefaultLongitude(Double defaultLongitude) {
        this.defaultLongitude = defaultLongitude;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public String getTwitterFeedURL() {
        return twitterFeedURL;
    }

    public void setTwitterFeedURL(String twitterFeedURL) {
        this.twitterFeedURL = twitterFeedURL;
    }

    public String getTwitterSlugName() {
        return twitterSlugName;
    }

    public void setTwitterSlugName(String twitterSlugName) {
        this.twitterSlugName = twitterSlugName;
    }

    public String getTwitterOwnerScreenName() {
        return twitterOwnerScreenName;
    }

    public void setTwitterOwnerScreenName(String twitterOwnerScreenName) {
        this.twitterOwnerScreenName = twitterOwnerScreenName;
    }

    public Integer getTwitterFeedFrequency() {
        return twitterFeedFrequency;
    }

    public void setTwitterFeedFrequency(Integer twitterFeedFrequency) {
        this.twitterFeedFrequency = twitterFeedFrequency;
    }

    public Integer getYoutubeFeedFrequency() {
        return youtubeFeedFrequency;
    }

    public void setYoutubeFeedFrequency(Integer youtubeFeedFrequency) {
        this.youtubeFeedFrequency = youtubeFeedFrequency;
    }

    public Integer getFacebookFeedFrequency() {
        return facebookFeedFrequency;
    }

    public void setFacebookFeedFrequency(Integer facebookFeedFrequency) {
        this.facebookFeedFrequency = facebookFeedFrequency;
    }

    public String getFacebookFromName() {
        return facebookFromName;
    }

    public void setFacebookFromName(String facebookFromName) {
        this.facebookFromName = facebookFromName;
    }

    /**
     * Never null, unlike the boxed feed settings, because a missing value was read as 0.
     */
    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }
}
