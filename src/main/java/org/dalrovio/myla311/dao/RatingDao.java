/*
 * Stores rating feedback, taking its table name and CREATE statement from RatingFeedback.
 * insertRating first empties the "rating" table and then writes the new feedback, with both steps
 * inside one outer transaction.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.RatingFeedback;

public class RatingDao extends GenericDao<RatingFeedback> {

    public RatingDao() {
        super(RatingFeedback.getTableName(), RatingFeedback.class);
    }

    public static void createTable(DatabaseHelper dbHelper) {
        dbHelper.execSql(RatingFeedback.getCreateTableSql());
    }

    /**
     * Deletes every row of "rating" (no where clause) in its own transaction. When called from
     * insertRating, that transaction sits inside the outer one.
     */
    private void clearRatings() {
        databaseHelper.beginTransaction();
        try {
            databaseHelper.delete("rating", null, null);
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
    }

    /**
     * The clear runs before the insert, so the new rating is written after all earlier rows are
     * removed. The 0 and null arguments go to databaseHelper.insert unchanged.
     */
    public void insertRating(RatingFeedback item) {
        databaseHelper.beginTransaction();
        try {
            clearRatings();
            databaseHelper.insert("rating", item, 0, null);
            databaseHelper.markTransactionSuccessful();
        }
        catch (Exception e) {
            Log.e("Rating", "Failed to insert", e);
        }
        finally {
            databaseHelper.endTransaction();
        }
    }
}
