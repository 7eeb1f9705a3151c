/*
 * Holds one image row and converts it to and from table columns, storing both enums by their
 * constant names. A new object starts as HOME with no status; fromContentValues replaces both with
 * whatever the row holds.
 */
package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * A home screen image: the server sends serverId, imageURL and type (HOME unless it says BANNER);
 * the app downloads the file to imagePath and records how the download went in status.
 */
public class ImageRecord implements DatabaseModel {

    public enum ImageStatus {
        PENDING, COMPLETED, FAILED
    }

    public enum ImageType {
        HOME, BANNER
    }

    private Long id;
    private Integer serverId;
    private String imageURL;
    private String imagePath;
    /**
     * A default only for objects built in code; a row with a null type reads back as null, not
     * HOME.
     */
    private ImageType type = ImageType.HOME;
    private ImageStatus status;

    public ImageRecord() {
    }

    @Override
    public void fromContentValues(ContentValues values, int mask) {
        id = values.getAsLong("id");
        serverId = values.getAsInteger("serverId");
        imageURL = values.getAsString("imageURL");
        imagePath = values.getAsString("imagePath");
        String typeName = values.getAsString("type");
        // valueOf throws IllegalArgumentException for a name that matches no constant, so renaming
        // a constant breaks reading rows already stored with the old name.
        type = typeName == null ? null : ImageType.valueOf(typeName);
        String statusName = values.getAsString("status");
        status = statusName == null ? null : ImageStatus.valueOf(statusName);
    }

    @Override
    public void toContentValues(ContentValues values, int mask) {
        values.put("serverId", serverId);
        values.put("imageURL", imageURL);
        values.put("imagePath", imagePath);
        // Stored by name, for example BANNER as the text "BANNER", which is what the reader's
        // valueOf expects.
        values.put("type", type == null ? null : type.name());
        values.put("status", status == null ? null : status.name());
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getServerId() {
        return serverId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public ImageStatus getStatus() {
        return status;
    }

    /**
     * Changes only the field; the row keeps the old status until toContentValues is written again.
     */
    public void setStatus(ImageStatus status) {
        this.status = status;
    }
}
