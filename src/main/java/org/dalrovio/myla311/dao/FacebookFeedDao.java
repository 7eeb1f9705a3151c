/*
 * Only creates the facebook_feeds table; this DAO has no typed entity and no query methods.
 */
package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;

public class FacebookFeedDao extends GenericDao {

    public static void createTable(DatabaseHelper databaseHelper) {
        // IF NOT EXISTS makes repeated calls harmless.
        String sql = "CREATE TABLE IF NOT EXISTS facebook_feeds (from_name TEXT, post_text TEXT)";
        databaseHelper.execSql(sql);
    }

    protected FacebookFeedDao() {
        super(null, null);
    }
}
