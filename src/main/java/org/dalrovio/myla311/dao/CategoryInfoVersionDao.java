/*
 * Keeps the version number of the category data in table category_info_version, which is expected
 * to hold one row. insertDefault seeds it with version 3, findCurrent reads the first row, and
 * updateVersion rewrites it.
 */
package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.VersionRecord;

import java.util.List;

public class CategoryInfoVersionDao extends GenericDao<VersionRecord> {

    public static void createTable(DatabaseHelper databaseHelper) {
        String sql = "CREATE TABLE category_info_version (id INTEGER PRIMARY KEY AUTOINCREMENT, version INTEGER);";
        databaseHelper.execSql(sql);
    }

    public static void insertDefault(DatabaseHelper databaseHelper) {
        VersionRecord version = new VersionRecord();
        version.setVersion(3);
        databaseHelper.insert("category_info_version", version, -1, null);
    }

    public CategoryInfoVersionDao() {
        super("category_info_version", VersionRecord.class);
    }

    /**
     * Returns the first row, or null before insertDefault has run.
     */
    public VersionRecord findCurrent() {
        List<VersionRecord> list = super.queryAll();
        if (!list.isEmpty()) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Matches on newVersion's id, so the record must carry the id of the stored row, such as the
     * one returned by findCurrent.
     */
    public void updateVersion(VersionRecord newVersion) {
        this.update(newVersion, "id = ?", new String[]{String.valueOf(newVersion.getId())});
    }
}
