/*
 * Creates, fills and reads a table of sidewalk mobility disability options, returned as
 * CodeItemWithIdField objects with an itemId and a display itemValue. importData loads a
 * language-specific asset script into the table that createTable defines, inside a transaction.
 * findByItemId returns one option, and findAll returns every option with no ordering requested.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.CodeItemWithIdField;

import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_SIDEWALK_MOBILITY_DISABILITY table.
 *
 * Provides data access for sidewalk mobility disability options.
 */
public class SidewalkMobilityDisabilityDao extends GenericDao<CodeItemWithIdField> {
  
  private static final String SQL_FILE_SIDEWALK_MOBILITY_DISABILITY = "/service_request_sidewalk_mobility_disability.sql";
  
  public SidewalkMobilityDisabilityDao() {
    super("LA311_SIDEWALK_MOBILITY_DISABILITY", CodeItemWithIdField.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    // A plain CREATE TABLE, so it must run only while the table is absent or SQLite reports an
    // error.
    dbHelper.execSql("CREATE TABLE LA311_SIDEWALK_MOBILITY_DISABILITY (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR, " +
        "itemValue VARCHAR" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // Any code other than "en" adds a folder suffix: "ja" reads
      // sql-ja/service_request_sidewalk_mobility_disability.sql, and "en" reads sql/.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_SIDEWALK_MOBILITY_DISABILITY);
      // This is skipped when the script throws; endTransaction in finally runs either way.
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // The error is only logged, so the caller is not told that the import failed.
      Log.e("SideWalkMobilityDao", "Failed to import sidewalk person types", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public CodeItemWithIdField findByItemId(String itemId) {
    List<CodeItemWithIdField> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    // Returns null for an unknown itemId, and only the first row when several share it.
    return list.isEmpty() ? null : list.get(0);
  }
  
  public List<CodeItemWithIdField> findAll() {
    return queryAll();
  }
  
}
