package org.dalrovio.myla311.model2;

import android.content.ContentValues;

import app.database.DatabaseModel;

public class VersionRecord implements DatabaseModel {

    private Long id;
    private int version;

    public VersionRecord() {
    }

    @Override
    public void fromContentValues(ContentValues contentValues, int database) {
        id = contentValues.getAsLong("id");
        // Unboxes into a primitive int, so a null or missing version column throws here.
        version = contentValues.getAsInteger("version");
    }

    @Override
    public void toContentValues(ContentValues values, int database) {
        // Only the version is written. The row id stays with the caller through setId.
        values.put("version", version);
    }

    @Override
    public void setId(Long recordId) {
        this.id = recordId;
    }

    public Long getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Compares the stored version with the given one.
     * @param serverVersion Version to compare with
     * @return True if the stored version is lower than the given one, otherwise false.
     */
    public boolean isOlderThan(int serverVersion) {
        // Equal versions are not older. For example, a stored 3 against a server 3 gives false,
        // and against 4 gives true.
        return version < serverVersion;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
