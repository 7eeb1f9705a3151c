/*
 * Creates, fills and reads third-level picker values for park fields and buildings, returned as
 * CodeItemWithFlag objects. Each row is tied to a parent by parentItemId and carries an
 * otherRequired integer. findByParent takes the selected FlaggedIdItem and returns its children
 * with "Other" moved to the end, while findByItemId fetches one row. importData loads the
 * language-specific asset script into the table that createTable defines.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.CodeItemWithFlag;
import org.dalrovio.myla311.model2.FlaggedIdItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_PARK_FIELDS_BUILDING_SUBDETAILS table.
 *
 * Provides data access for the building third picker values.
 */
public class ParkFieldsBuildingSubdetailDao extends GenericDao<CodeItemWithFlag> {
  
  private static final String SQL_FILE_THIRD_PICKER_VALUES = "/service_request_park_fields_building_third_picker_values.sql";
  
  public ParkFieldsBuildingSubdetailDao() {
    super("LA311_PARK_FIELDS_BUILDING_SUBDETAILS", CodeItemWithFlag.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    dbHelper.execSql("CREATE TABLE LA311_PARK_FIELDS_BUILDING_SUBDETAILS (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR, " +
        "itemValue VARCHAR, " +
        "parentItemId VARCHAR, " +
        "otherRequired INTEGER" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // "en" reads from sql/, and any other code such as "es" reads from sql-es/.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_THIRD_PICKER_VALUES);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // The exception is logged and not rethrown; the transaction is still ended in finally.
      Log.e("ParkFieldsBuilding", "Failed to import park fields building third picker values", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public CodeItemWithFlag findByItemId(String itemId) {
    List<CodeItemWithFlag> results = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    // Returns the first match, or null when none exists.
    return results.isEmpty() ? null : results.get(0);
  }
  
  public List<CodeItemWithFlag> findByParent(FlaggedIdItem parent) {
    // A null parent yields null rather than an empty list, so callers must check before iterating.
    if (parent == null) {
      return null;
    }
    // Children are matched on the parent's itemId string, not on its numeric id column.
    List<CodeItemWithFlag> list = queryWhere(null, "parentItemId = ?", new String[]{parent.getItemId()}, null, null, null);
    // Sorts the result in place with case-sensitive String.compareTo, and an id exactly equal to
    // "Other" is placed last. Example: ["Other", "Roof", "Door"] becomes ["Door", "Roof",
    // "Other"]. A lowercase "other" gets no special place.
    Collections.sort(list, new Comparator<CodeItemWithFlag>() {
      @Override
      public int compare(CodeItemWithFlag o1, CodeItemWithFlag o2) {
        if (o1.getItemId().equals("Other")) return 1;
        if (o2.getItemId().equals("Other")) return -1;
        return o1.getItemId().compareTo(o2.getItemId());
      }
    });
    return list;
  }
  
}
