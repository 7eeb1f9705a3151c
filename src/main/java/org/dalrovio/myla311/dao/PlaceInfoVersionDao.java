/*
 * Stores the version of the place data in place_info_version, which is read as a single row.
 * insertDefaultVersion seeds it with version 30, and findCurrent returns the first row, or null
 * when the table is empty. updateVersion rewrites a record by its id, which is how syncPlaceInfo
 * records the version after applying changes.
 */
package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.VersionedRecord;

import java.util.List;

public class PlaceInfoVersionDao extends GenericDao<VersionedRecord> {
    public PlaceInfoVersionDao() {
        super("place_info_version", VersionedRecord.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE place_info_version ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "version INTEGER" + ");");
    }

    public static void insertDefaultVersion(DatabaseHelper databaseHelper) {
        VersionedRecord versionedRecord = new VersionedRecord();
        versionedRecord.setVersion(30);
        databaseHelper.insert("place_info_version", versionedRecord, -1, null);
    }

    public VersionedRecord findCurrent() {
        List<VersionedRecord> lst = queryAll();
        if (!lst.isEmpty()) {
            return lst.get(0);
        }
        return null;
    }

    public void updateVersion(VersionedRecord placeInfoVersion) {
        // The record's id must be that of a stored row, such as the one from findCurrent; an
        // unsaved record matches nothing.
        update(placeInfoVersion, "id = ?", new String[] {String.valueOf(placeInfoVersion.getId())});
    }

}
