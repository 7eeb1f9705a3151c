/*
 * Carries a change set for images, with ImageRecord entries to add under add and integer ids to
 * delete under delete; either list is null when its key is missing.
 */
package org.dalrovio.myla311.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.dalrovio.myla311.model2.ImageRecord;

public class ImageChanges {
    @SerializedName(value = "add")
    @Expose
    private List<ImageRecord> addedImages;

    @SerializedName(value = "delete")
    @Expose
    private List<Integer> deletedImages;

    public List<ImageRecord> getAddedImages() {
        return addedImages;
    }

    public List<Integer> getDeletedImages() {
        return deletedImages;
    }
}
