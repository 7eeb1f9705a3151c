/*
 * Maps week-day ids to names through a WEEK_DAY table loaded from a per-language asset script;
 * findDayName falls back to the id itself when no row matches.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import java.util.List;
import java.util.Objects;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.IdValueItem;

public class WeekDayDao extends GenericDao<IdValueItem> {

  private static final String SQL_FILE_WEEK_DAY = "/week_day.sql";

  public WeekDayDao() {
    super("WEEK_DAY", IdValueItem.class);
  }

  public static void createTable(DatabaseHelper dbHelper) {
    final String sql =
        "CREATE TABLE WEEK_DAY (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
    dbHelper.execSql(sql);
  }

  public static void importSqlFile(DatabaseHelper dbHelper, String currentLang) {
    try {
      String language = Objects.equals(currentLang, "en") ? "" : "-" + currentLang;
      dbHelper.beginTransaction();

      // en loads sql/week_day.sql, and another code such as de loads sql-de/week_day.sql.
      dbHelper.executeAssetScript(("sql" + language) + SQL_FILE_WEEK_DAY);

      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      Log.e("WeekDayDao",
          "Failed to import week days",
          e);
    } finally {
      dbHelper.endTransaction();
    }
  }

  public String findDayName(String itemId) {
    List<IdValueItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    if (list.isEmpty()) {
      // An unknown id comes back unchanged, so a missing row yields the id given, not null.
      return itemId;
    }
    // The name is whatever IdValueItem.toString returns for the first matching row.
    return list.get(0).toString();
  }
}
