/*
 * Keeps the category_info table of place categories and icon URLs in step with changes sent by the
 * server. createTable and importDefaults seed it from a fixed asset script. Later, applyChanges
 * turns a PlaceCategoryUpdate into one SQL script of DELETE, UPDATE and INSERT statements, built
 * by the three append helpers, and runs it together with the new version number. Rows are matched
 * on serverId, not on the local autoincrement id.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model.PlaceCategoryUpdate;
import org.dalrovio.myla311.model.UpdateType;
import org.dalrovio.myla311.model2.CategoryIcon;
import org.dalrovio.myla311.model2.VersionRecord;
import org.dalrovio.myla311.utils.StringUtils;

import java.util.List;

public class CategoryInfoDao extends GenericDao<CategoryIcon> {

    /**
     * A full asset path with no language folder, so every language gets the same defaults.
     */
    private static final String SQL_FILE_CATEGORY_INFO = "sql/category_info.sql";

    /**
     * Appends one INSERT line per category, and a null or empty list appends nothing.
     * StringBuilder writes a null from quote as the word null, so a blank iconUrl is stored as SQL
     * NULL.
     */
    private void appendInserts(StringBuilder builder, List<CategoryIcon> categories) {
        if (StringUtils.isEmptyList(categories)) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            CategoryIcon entry = categories.get(i);
            builder.append("INSERT INTO ")
                    .append("category_info")
                    .append(" (serverId, category, iconUrl, isActive) VALUES(")
                    .append(entry.getServerId())
                    .append(",")
                    .append(quote(entry.getCategory()))
                    .append(",")
                    .append(quote(entry.getIconUrl()))
                    .append(",")
                    .append(entry.getActive())
                    .append(");")
                    .append("\n");
        }

    }

    /**
     * Builds one statement for all ids: [4, 7, 9] becomes "DELETE FROM category_info WHERE
     * serverId IN (4,7,9);". The first id is appended before the loop so that commas fall only
     * between ids.
     */
    private void appendDeletes(StringBuilder builder, List<Integer> serverIds) {
        if (serverIds == null || serverIds.isEmpty()) {
            return;
        }
        builder.append("DELETE FROM ")
                .append("category_info")
                .append(" WHERE serverId IN (").append(serverIds.get(0));
        for (int i = 1; i < serverIds.size(); i++) {
            builder.append(",").append(serverIds.get(i));
        }
        builder.append(");").append("\n");
    }

    /**
     * Emits one UPDATE per entry, keyed on serverId; an entry whose serverId has no row changes
     * nothing.
     */
    private void appendUpdates(StringBuilder builder, List<CategoryIcon> categories) {
        if (StringUtils.isEmptyList(categories)) {
            return;
        }

        for (int i = 0; i < categories.size(); i++) {
            CategoryIcon entry = categories.get(i);
            builder.append("UPDATE ")
                    .append("category_info")
                    .append(" SET category = ").append(quote(entry.getCategory()))
                    .append(", iconUrl = ").append(quote(entry.getIconUrl()))
                    .append(", isActive = ").append(entry.getActive())
                    .append(" WHERE serverId = ").append(entry.getServerId())
                    .append(";").append("\n");
        }

    }

    public static void createTable(DatabaseHelper databaseHelper) {
        String sql = "CREATE TABLE category_info (id INTEGER PRIMARY KEY AUTOINCREMENT, serverId INTEGER,category VARCHAR,iconUrl VARCHAR,isActive INTEGER);";
        databaseHelper.execSql(sql);
    }

    public static void importDefaults(DatabaseHelper databaseHelper) {
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript(SQL_FILE_CATEGORY_INFO);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("PlaceCategoryDao", "Failed to import default category info", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public CategoryInfoDao() {
        super("category_info", CategoryIcon.class);
    }

    public List<CategoryIcon> findAll() {
        return queryWithMode(0, null, null, null,
                null, null, "category COLLATE NOCASE ASC");
    }

    /**
     * String.valueOf turns a null category into the text "null", which is then matched literally.
     */
    public CategoryIcon findByCategory(String category) {
        List<CategoryIcon> matches = this.queryWhere(null, "category = ?",
                new String[]{String.valueOf(category)},
                null, null, null);
        if (!matches.isEmpty()) {
            return matches.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns null for null or whitespace-only input; otherwise it trims the value and wraps it in
     * double quotes, so "  Parks " becomes "Parks" with quotes.
     */
    public String quote(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        // Embedded quotes are doubled so the value stays one SQL literal
        return "\"" + value.trim().replace("\"", "\"\"") + "\"";
    }

    public void applyChanges(PlaceCategoryUpdate categoryUpdate, VersionRecord newVersion) {
        StringBuilder builder = new StringBuilder();

        // For a full replace every row is cleared first, so the later inserts rebuild the table
        // from scratch.
        if (categoryUpdate.getType() == UpdateType.ALL) {
            builder.append("DELETE FROM ").append("category_info").append(";\n");
        }

        // Deletes run before updates and inserts, and updates run before inserts, so the updates
        // touch only rows that already existed.
        appendDeletes(builder, categoryUpdate.getDeletePlaceCategories());
        appendUpdates(builder, categoryUpdate.getUpdatePlaceCategories());
        appendInserts(builder, categoryUpdate.getAddPlaceCategories());
        // The category changes and the new version are stored in one transaction
        try {
            databaseHelper.beginTransaction();
            this.databaseHelper.executeScript(builder.toString());
            // There is no catch here, so a failing statement propagates after endTransaction and
            // success is never marked.
            newVersion.setVersion(categoryUpdate.getCurrentVersion());
            new CategoryInfoVersionDao().updateVersion(newVersion);
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
    }


}
