/*
 * Creates, fills and reads the first-level picker options for park graffiti and trash requests,
 * returned as CodeValueWithFlag objects with an itemId, a display itemValue and an otherRequired
 * integer. findAllSorted returns every option ordered by itemId with "Other" entries last, and
 * findByItemId fetches one option. A chosen option can be passed to
 * ParkGraffitiTrashDetailDao.findByParent to load its second-level options. importData loads the
 * language-specific asset script into the table that createTable defines.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.CodeValueWithFlag;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_PARK_GRAFFITI_TRASH_MASTER table.
 *
 * Provides data access for graffiti/trash first picker options.
 */
public class ParkGraffitiTrashMasterDao extends GenericDao<CodeValueWithFlag> {
  
  private static final String SQL_FILE_FIRST_PICKER_VALUES = "/service_request_park_graffiti_trash_first_picker_values.sql";
  
  public ParkGraffitiTrashMasterDao() {
    super("LA311_PARK_GRAFFITI_TRASH_MASTER", CodeValueWithFlag.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    dbHelper.execSql("CREATE TABLE LA311_PARK_GRAFFITI_TRASH_MASTER (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR, " +
        "itemValue VARCHAR, " +
        "otherRequired INTEGER" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // "en" keeps the base sql/ folder, and another code such as "hy" gives sql-hy/.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_FIRST_PICKER_VALUES);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // Errors are logged and dropped, and endTransaction still runs in finally.
      Log.e("ParkGraffitiTrash", "Failed to import park graffiti trash first picker values", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public CodeValueWithFlag findByItemId(String itemId) {
    List<CodeValueWithFlag> results = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    // Returns the first match, or null when none matches.
    return results.isEmpty() ? null : results.get(0);
  }
  
  public List<CodeValueWithFlag> findAllSorted() {
    List<CodeValueWithFlag> list = queryAll();
    // Sorts in place. Any itemId that contains "Other" anywhere, not only one equal to it, goes
    // last, and the rest follow case-sensitive String.compareTo. Example: ["Trash", "OtherItem",
    // "Graffiti"] becomes ["Graffiti", "Trash", "OtherItem"].
    Collections.sort(list, new Comparator<CodeValueWithFlag>() {
      @Override
      public int compare(CodeValueWithFlag lhs, CodeValueWithFlag rhs) {
        if (lhs.getItemId().contains("Other")) return 1;
        if (rhs.getItemId().contains("Other")) return -1;
        return lhs.getItemId().compareTo(rhs.getItemId());
      }
    });
    return list;
  }
  
}
