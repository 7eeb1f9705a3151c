/*
 * Creates, fills and reads a table of sidewalk issue communication types, returned as ItemChoice
 * objects, each row an itemId with a display itemValue. importData runs a per-language asset
 * script inside a transaction on the table that createTable defines. The finders read it back
 * through inherited GenericDao queries, either one row by itemId or every row.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemChoice;

import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_SIDEWALK_COMMUNICATION_TYPE table.
 *
 * Provides data access for sidewalk issue communication types.
 */
public class SidewalkCommunicationTypeDao extends GenericDao<ItemChoice> {
  
  private static final String SQL_FILE_SIDEWALK_COMMUNICATION_TYPE = "/service_request_sidewalk_communication_types.sql";
  
  public SidewalkCommunicationTypeDao() {
    super("LA311_SIDEWALK_COMMUNICATION_TYPE", ItemChoice.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    // Uses no IF NOT EXISTS clause, so a second call on the same database fails.
    dbHelper.execSql("CREATE TABLE LA311_SIDEWALK_COMMUNICATION_TYPE (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR, " +
        "itemValue VARCHAR" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // "en" reads from sql/, and any other code such as "ru" reads from
      // sql-ru/service_request_sidewalk_communication_types.sql.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_SIDEWALK_COMMUNICATION_TYPE);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // The exception is logged and not rethrown, so import failures stay invisible to callers.
      Log.e("SideWalkCommTypeDao", "Failed to import sidewalk communication types", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public ItemChoice findByItemId(String itemId) {
    List<ItemChoice> results = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    // Returns the first row whose itemId matches, or null when none does.
    return results.isEmpty() ? null : results.get(0);
  }
  
  public List<ItemChoice> findAll() {
    // No ordering is requested here, unlike the sorted finders in the park DAOs.
    return queryAll();
  }
  
}
