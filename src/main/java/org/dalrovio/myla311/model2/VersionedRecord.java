package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

/**
 * Model for a versioning
 */
public class VersionedRecord implements DatabaseModel {

    private Long id;
    /**
     * Boxed Integer, so a missing column loads as null and does not throw, unlike VersionRecord.
     */
    private Integer version;

    public VersionedRecord() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        version = contentValues.getAsInteger("version");
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        values.put("version", version);
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * Compares the stored version with the given one.
     * @param serverVersion Version to compare with
     * @return True if the stored version is lower than the given one, otherwise false.
     */
    public boolean isOlderThan(int serverVersion) {
        // Unboxes version, so this throws when the version was never loaded or set. Equal values
        // return false.
        return version < serverVersion;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
