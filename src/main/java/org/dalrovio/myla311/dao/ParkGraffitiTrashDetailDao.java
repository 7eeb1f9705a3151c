/*
 * Creates, fills and reads the second-level picker options for park graffiti and trash requests,
 * returned as ItemCodeWithFlag objects. Each row points to a first-level item through
 * parentItemId. findByParent accepts a CodeValueWithFlag, the type ParkGraffitiTrashMasterDao
 * returns, so a first-picker choice selects which rows appear here. findByItemId fetches one row.
 * importData loads the language-specific asset script into the table that createTable defines.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.CodeValueWithFlag;
import org.dalrovio.myla311.model2.ItemCodeWithFlag;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_PARK_GRAFFITI_TRASH_DETAIL table.
 *
 * Provides data access for graffiti/trash second picker options.
 * Options depend on the parent first picker selection.
 */
public class ParkGraffitiTrashDetailDao extends GenericDao<ItemCodeWithFlag> {
  
  private static final String SQL_FILE_SECOND_PICKER_VALUES = "/service_request_park_graffiti_trash_second_picker_values.sql";
  
  public ParkGraffitiTrashDetailDao() {
    super("LA311_PARK_GRAFFITI_TRASH_DETAIL", ItemCodeWithFlag.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    dbHelper.execSql("CREATE TABLE LA311_PARK_GRAFFITI_TRASH_DETAIL (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR, " +
        "itemValue VARCHAR, " +
        "parentItemId VARCHAR, " +
        "otherRequired INTEGER" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // Non-English codes pick a suffixed folder: "vi" gives
      // sql-vi/service_request_park_graffiti_trash_second_picker_values.sql, while "en" stays in
      // sql/.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_SECOND_PICKER_VALUES);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // Failure is logged only; callers cannot tell that the table may be left unfilled.
      Log.e("ParkGraffitiTrash", "Failed to import park graffiti trash second picker values", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public ItemCodeWithFlag findByItemId(String itemId) {
    List<ItemCodeWithFlag> results = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    // Returns the first match, or null when the itemId is unknown.
    return results.isEmpty() ? null : results.get(0);
  }
  
  public List<ItemCodeWithFlag> findByParent(CodeValueWithFlag parentItem) {
    // With no first-picker selection this returns null, not an empty list.
    if (parentItem == null) {
      return null;
    }
    // The filter uses the parent's itemId string, which has to equal the child's parentItemId
    // exactly.
    List<ItemCodeWithFlag> list = queryWhere(null, "parentItemId = ?", new String[]{parentItem.getItemId()}, null, null, null);
    // Sorts in place, with an id exactly equal to "Other" placed last and the rest in
    // case-sensitive String.compareTo order. Example: ["Other", "Paint", "Litter"] becomes
    // ["Litter", "Paint", "Other"]. Because uppercase letters sort before lowercase, "Zinc" would
    // come before "bottles".
    Collections.sort(list, new Comparator<ItemCodeWithFlag>() {
      @Override
      public int compare(ItemCodeWithFlag o1, ItemCodeWithFlag o2) {
        if (o1.getItemId().equals("Other")) return 1;
        if (o2.getItemId().equals("Other")) return -1;
        return o1.getItemId().compareTo(o2.getItemId());
      }
    });
    return list;
  }
  
}
