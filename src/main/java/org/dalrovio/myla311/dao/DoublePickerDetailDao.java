/*
 * Reads ParentItem rows from a table named by the caller, either one row by itemId or every child
 * row whose parentItemId equals a given parent's itemId. It has no setup methods, so the table
 * must be created and filled elsewhere.
 */
package org.dalrovio.myla311.dao;

import app.database.GenericDao;
import org.dalrovio.myla311.model2.ParentItem;
import org.dalrovio.myla311.model2.SerializableFlaggedItem;

import java.util.List;

public class DoublePickerDetailDao extends GenericDao<ParentItem> {
    public DoublePickerDetailDao(String tableName) {
        super(tableName, ParentItem.class);
    }

    public ParentItem findByItemId(String itemId) {
        List<ParentItem> queryResults = queryWhere(null, "itemId = ?", new String[] {itemId}, null, null,
                null);
        // Null means no row carries this itemId. Otherwise the first matching row is returned.
        if (queryResults.isEmpty()) {
            return null;
        }
        return queryResults.get(0);
    }

    /**
     * parent must not be null, because its itemId is read to bind the query. The list comes back
     * in query order, without sorting.
     */
    public List<ParentItem> findByParent(SerializableFlaggedItem parent) {
        List<ParentItem> queryResults = queryWhere(null, "parentItemId = ?", new String[] {parent.getItemId()},
                null, null, null);
        return queryResults;
    }
}
