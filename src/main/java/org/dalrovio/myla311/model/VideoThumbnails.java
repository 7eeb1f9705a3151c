/*
 * Reads one thumbnail from whichever of default, medium or high the JSON has; if several appear,
 * the one Gson reads last fills the field, and serializing writes it back under default.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoThumbnails {
    @SerializedName(value = "default", alternate = {"medium", "high"})
    @Expose
    private ThumbnailUrl thumbnails;

    public ThumbnailUrl getThumbnails() {
        return thumbnails;
    }
}
