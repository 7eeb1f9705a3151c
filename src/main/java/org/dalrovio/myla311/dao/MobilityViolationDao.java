/*
 * Creates, fills and reads a table of dockless mobility violation options, returned as
 * ItemOptionAlt objects with an itemId and a display itemValue. importData loads a
 * language-specific asset script into the table that createTable defines. findNameByItemId turns
 * an itemId into its display text, and findAll returns every row.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemOptionAlt;

import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_DOCKLESS_MOBILITY_VIOLATIONS table.
 *
 * Provides data access for dockless mobility violations.
 */
public class MobilityViolationDao extends GenericDao<ItemOptionAlt> {
  
  private static final String SQL_FILE_MOBILITY_VIOLATIONS = "/service_request_dockless_mobility_violation_values.sql";
  
  public MobilityViolationDao() {
    super("LA311_DOCKLESS_MOBILITY_VIOLATIONS", ItemOptionAlt.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    dbHelper.execSql("CREATE TABLE LA311_DOCKLESS_MOBILITY_VIOLATIONS (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR," +
        "itemValue VARCHAR" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // "en" maps to sql/, and any other code such as "ko" maps to sql-ko/, before the file name
      // is appended.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_MOBILITY_VIOLATIONS);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // The error is logged and swallowed, so callers proceed as if the import succeeded.
      Log.e("MobilityViolationDao", "Failed to import mobility violations", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public String findNameByItemId(String itemId) {
    // Matches on itemId through queryWithMode instead of queryWhere, which the other finders use.
    List<ItemOptionAlt> list = queryWithMode(-1, null, "itemId=?", new String[]{itemId}, null, null, null);
    // This lookup requires exactly one match. No row, or two rows sharing the itemId, both give
    // null. Only the display text is returned, not the whole row.
    if (list.size() == 1) {
      return list.get(0).getItemValue();
    }
    return null;
  }
  
  public List<ItemOptionAlt> findAll() {
    return queryAll();
  }
  
}
