/*
 * Keeps the LA311_GRAFFITI_REMOVAL_METHOD table, whose rows hold an itemId, an itemValue and an
 * integer otherRequired flag. createTable must run before importData loads a per-language asset
 * script in one transaction. findByItemIds resolves the removal methods named in graffiti requests
 * by calling findByItemId once per distinct id.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.complaints.GraffitiRequest;
import org.dalrovio.myla311.model2.PromptableItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Suggested graffiti removal methods; a row with otherRequired asks for free text.
 */
public class SuggestedRemMethodDao extends GenericDao<PromptableItem> {
    private static final String SQL_FILE = "/service_request_graffiti_removal_methods.sql";

    public SuggestedRemMethodDao() {
        super("LA311_GRAFFITI_REMOVAL_METHOD", PromptableItem.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // otherRequired is stored as an INTEGER column, since SQLite has no separate boolean type.
        databaseHelper.execSql("CREATE TABLE LA311_GRAFFITI_REMOVAL_METHOD (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR,otherRequired INTEGER);");
    }

    public static void importData(DatabaseHelper databaseHelper, String languageId) {
        // "en" uses the folder sql, and other ids use sql-<id>, such as sql-es.
        String localizedFix = (Objects.equals(languageId, "en") ? "" : "-" + languageId);
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript("sql" + localizedFix + SQL_FILE);
            databaseHelper.markTransactionSuccessful();
        } catch (Exception e) {
            // The failure is logged and not rethrown, and the finally block closes the transaction
            // that was never marked successful.
            Log.e("SuggestedRemMethodDao", "Failed to import LA311_GRAFFITI_REMOVAL_METHOD", e);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public PromptableItem findByItemId(String itemId) {
        List<PromptableItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
        // With repeated itemIds the first row returned is used; no match yields null.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<PromptableItem> getAll() {
        return queryAll();
    }

    /**
     * The removal method rows chosen in the given graffiti items, one per distinct method.
     */
    public List<PromptableItem> findByItemIds(List<GraffitiRequest> graffitiRequestItems) {
        // Tracks the ids already looked up, so each distinct removal method costs one query.
        List<String> itemIds = new ArrayList<>();
        List<PromptableItem> result = new ArrayList<>();
        for (GraffitiRequest item : graffitiRequestItems) {
            // Duplicates are skipped. For requests with methods A, B and A, only A and B are
            // queried, and the result keeps that first-seen order.
            if (itemIds.contains(item.getRemovalMethod())) {
                continue;
            }
            // The id is recorded before the lookup, so an unknown id is also queried only once.
            itemIds.add(item.getRemovalMethod());
            PromptableItem method = findByItemId(item.getRemovalMethod());
            // An id with no matching row adds nothing, so the result can be shorter than the
            // number of distinct ids.
            if (method != null) {
                result.add(method);
            }
        }
        return result;
    }
}
