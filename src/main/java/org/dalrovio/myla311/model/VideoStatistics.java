package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Model object that will be used to enclose video statistics such as view count etc.
 */

public class VideoStatistics implements Serializable {
    /**
     * The view count stays a string, so it must be parsed before any numeric comparison.
     */
    @SerializedName("viewCount")
    @Expose
    private String viewCount;

    public String getViewCount() {
        return viewCount;
    }
}
