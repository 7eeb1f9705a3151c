/*
 * Stores a list of video entries in a local table and reads it back as VideoEntry objects.
 * createTable can be called repeatedly without error. replaceAll swaps the whole contents in one
 * transaction, clearAll empties the table, and findRecent lists every row newest first. The
 * transaction methods use the databaseHelper inherited from GenericDao.
 */
package org.dalrovio.myla311.dao;

import app.database.GenericDao;
import org.dalrovio.myla311.model2.VideoEntry;

import app.database.DatabaseHelper;

import java.util.List;

public class YoutubeVideoDao extends GenericDao<VideoEntry> {
  
  public YoutubeVideoDao() {
    super("youtube_videos", VideoEntry.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    // IF NOT EXISTS lets this run on a database that already has the table. There is no primary
    // key or unique column, so video_id values can repeat if rows are inserted twice.
    dbHelper.execSql("CREATE TABLE IF NOT EXISTS youtube_videos(" +
        "video_id TEXT, " +
        "video_title TEXT, " +
        "author_name TEXT, " +
        "short_description TEXT, " +
        "full_description TEXT, " +
        "video_thumbnail_url TEXT, " +
        "no_of_views TEXT, " +
        "published_date DATE, " +
        "video_duration TEXT)");
  }
  
  public void clearAll() {
    // There is no catch here, so an exception from deleteAll propagates to the caller after
    // endTransaction runs.
    try {
      databaseHelper.beginTransaction();
      deleteAll();
      databaseHelper.markTransactionSuccessful();
    } finally {
      databaseHelper.endTransaction();
    }
  }
  
  public List<VideoEntry> findRecent() {
    // Applies no filter, so every row is returned, ordered by published_date descending.
    return queryWhere(null, null, null, null, null, "published_date DESC");
  }
  
  public void replaceAll(List<VideoEntry> entries) {
    // The delete and insert share one transaction, and the success mark is set only after both
    // finish. An exception skips that mark and propagates, since there is no catch.
    try {
      databaseHelper.beginTransaction();
      deleteAll();
      insertAll(entries);
      databaseHelper.markTransactionSuccessful();
    } finally {
      databaseHelper.endTransaction();
    }
  }
  
}
