/*
 * Creates, fills and reads the options for park homelessness requests, returned as
 * ItemOptionWithFlag objects with an itemId, a display itemValue and an otherRequired integer.
 * importData runs a language-specific asset script inside a transaction on the table that
 * createTable defines. findAllSorted returns every option ordered by itemId with "Other" entries
 * last, and findByItemId fetches one option.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemOptionWithFlag;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_PARK_HOMELESSNESS table.
 *
 * Provides data access for homelessness-related options.
 */
public class ParkHomelessnessDao extends GenericDao<ItemOptionWithFlag> {
  
  private static final String SQL_FILE_PARK_HOMELESSNESS_VALUES = "/service_request_park_homelessness_values.sql";
  
  public ParkHomelessnessDao() {
    super("LA311_PARK_HOMELESSNESS", ItemOptionWithFlag.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    // This plain CREATE TABLE errors out if the table already exists, so call it only on a
    // database that lacks the table.
    dbHelper.execSql("CREATE TABLE LA311_PARK_HOMELESSNESS (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR, " +
        "itemValue VARCHAR, " +
        "otherRequired INTEGER" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // "en" yields the sql/ folder and any other code yields a suffixed one, for example "tl"
      // gives sql-tl/service_request_park_homelessness_values.sql.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_PARK_HOMELESSNESS_VALUES);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // Failures are logged and swallowed, so callers continue with whatever rows exist.
      Log.e("ParkHomelessness", "Failed to import park homelessness values", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  /**
   * Get all options sorted with "Other" last
   */
  public List<ItemOptionWithFlag> findAllSorted() {
    List<ItemOptionWithFlag> list = queryAll();
    // The sort happens in place on the queried list, comparing itemId rather than the display
    // itemValue.
    Collections.sort(list, new Comparator<ItemOptionWithFlag>() {
      @Override
      public int compare(ItemOptionWithFlag lhs, ItemOptionWithFlag rhs) {
        // The test is a substring match, so "OtherNeed" is pushed to the end just like "Other".
        // For example, ["Tent", "Other", "Encampment"] becomes ["Encampment", "Tent", "Other"].
        if (lhs.getItemId().contains("Other")) return 1;
        if (rhs.getItemId().contains("Other")) return -1;
        return lhs.getItemId().compareTo(rhs.getItemId());
      }
    });
    return list;
  }
  
  /**
   * Find by itemId
   */
  public ItemOptionWithFlag findByItemId(String itemId) {
    List<ItemOptionWithFlag> results = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    // An unknown itemId gives null; among duplicates, the first returned row wins.
    return results.isEmpty() ? null : results.get(0);
  }
  
}
