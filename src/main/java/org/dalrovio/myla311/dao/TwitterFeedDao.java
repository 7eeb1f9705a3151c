/*
 * Caches Twitter feed entries in a table with no primary key. The only write is a full swap of the
 * table's contents in a single transaction.
 */
package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.FeedItem;

import java.util.List;

public class TwitterFeedDao extends GenericDao<FeedItem> {

    public TwitterFeedDao() {
        super("twitter_feeds", FeedItem.class);
    }

    /**
     * With no key column, duplicate entries are possible, and rows can only be cleared in bulk.
     */
    public static void createTable(DatabaseHelper db) {
        db.execSql("CREATE TABLE IF NOT EXISTS twitter_feeds(" +
                "feed_id TEXT, " +
                "feed_poster TEXT, " +
                "feed_text TEXT, " +
                "feed_created_at TEXT, " +
                "feed_screen_name TEXT)");
    }

    public List<FeedItem> findAll() {
        return queryAll();
    }

    /**
     * Deleting and inserting share one transaction, so a failing insert leaves it unmarked as
     * successful. An empty list just empties the table.
     */
    public void replaceAll(List<FeedItem> items) {
        try {
            databaseHelper.beginTransaction();
            deleteAll();
            insertAll(items);
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
    }
}
