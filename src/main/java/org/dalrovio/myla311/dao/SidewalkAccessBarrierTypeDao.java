/*
 * Stores sidewalk access barrier types with an otherRequired flag in SQLite, filled by a
 * per-language asset script inside one transaction and read back by itemId or in full.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import java.util.List;
import java.util.Objects;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.FlaggedItemOption;

public class SidewalkAccessBarrierTypeDao extends GenericDao<FlaggedItemOption> {

  private static final String SQL_FILE_SIDEWALK_ACCESS_BARRIER_TYPE =
      "/service_request_sidewalk_access_barrier_types.sql";

  public SidewalkAccessBarrierTypeDao() {
    super("LA311_SIDEWALK_ACCESS_BARRIER_TYPE", FlaggedItemOption.class);
  }

  public static void createTable(DatabaseHelper dbHelper) {
    final String sql =
        "CREATE TABLE LA311_SIDEWALK_ACCESS_BARRIER_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR, itemValue VARCHAR, otherRequired INTEGER);";
    dbHelper.execSql(sql);
  }

  public static void importSqlFile(DatabaseHelper dbHelper, String currentLang) {
    try {
      // Computed inside the try, so the transaction begins only once the path prefix is known, and
      // endTransaction in finally runs even if beginTransaction throws.
      String language = Objects.equals(currentLang, "en") ? "" : "-" + currentLang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_SIDEWALK_ACCESS_BARRIER_TYPE);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      Log.e("SideWalkBarrierTypeDao", "Failed to import sidewalk access barrier types", e);
    } finally {
      dbHelper.endTransaction();
    }
  }

  public FlaggedItemOption findByItemId(String itemId) {
    List<FlaggedItemOption> list =
        queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    if (list.isEmpty()) {
      return null;
    }
    return list.get(0);
  }

  public List<FlaggedItemOption> findAll() {
    return queryAll();
  }
}
