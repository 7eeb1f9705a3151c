/*
 * Creates, fills and reads a table of sidewalk problem types, returned as CodeValueWithFlagAndId
 * objects with an itemId, a display itemValue and an otherRequired integer. importData runs the
 * language-specific asset script inside a transaction on the table that createTable defines.
 * findByItemId returns one problem type, and findAll returns every type with no ordering
 * requested.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.CodeValueWithFlagAndId;

import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_PROBLEM_OF_SIDEWALK table.
 *
 * Provides data access for sidewalk problem types.
 */
public class SidewalkProblemTypeDao extends GenericDao<CodeValueWithFlagAndId> {
  
  private static final String SQL_FILE_SIDEWALK_PROBLEM_TYPE = "/service_request_sidewalk_problem_types.sql";
  
  public SidewalkProblemTypeDao() {
    super("LA311_PROBLEM_OF_SIDEWALK", CodeValueWithFlagAndId.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    // Without IF NOT EXISTS this fails when the table already exists, so call it only once per
    // database.
    dbHelper.execSql("CREATE TABLE LA311_PROBLEM_OF_SIDEWALK (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR," +
        "itemValue VARCHAR," +
        "otherRequired INTEGER " +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // For "en" the script comes from sql/, while a code such as "fa" gives
      // sql-fa/service_request_sidewalk_problem_types.sql.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_SIDEWALK_PROBLEM_TYPE);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // The exception is logged and swallowed; the transaction still ends in finally.
      Log.e("SideWalkProblemTypeDao", "Failed to import sidewalk problem types", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public CodeValueWithFlagAndId findByItemId(String itemId) {
    List<CodeValueWithFlagAndId> results = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    // Returns the first match, or null when the itemId has no row.
    return results.isEmpty() ? null : results.get(0);
  }
  
  public List<CodeValueWithFlagAndId> findAll() {
    return queryAll();
  }
  
}
