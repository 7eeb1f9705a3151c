/*
 * Follows the same pattern for complaint types: a static create and a static per-language import
 * fill LA311_ANIMAL_COMPLAINT_TYPE, and instance lookups read it through GenericDao.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import java.util.List;
import java.util.Objects;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.CodeValue;

public class AnimalComplaintTypeDao extends GenericDao<CodeValue> {

  private static final String SQL_FILE_ANIMAL_COMPLAINT_TYPE = "/service_request_animal_complaint_values.sql";

  public AnimalComplaintTypeDao() {
    super("LA311_ANIMAL_COMPLAINT_TYPE", CodeValue.class);
  }

  public static void createTable(DatabaseHelper dbHelper) {
    final String sql =
        "CREATE TABLE LA311_ANIMAL_COMPLAINT_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
    dbHelper.execSql(sql);
  }

  public static void importSqlFile(DatabaseHelper dbHelper, String currentLang) {
    try {
      String language = Objects.equals(currentLang, "en") ? "" : "-" + currentLang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_ANIMAL_COMPLAINT_TYPE);
      // Reached only when the script runs without throwing. endTransaction in finally runs either
      // way, and a failure is logged, not rethrown, so callers get no signal that the import
      // failed.
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      Log.e("AnimalConfinedTypeDao", "Failed to import animal complaint types", e);
    } finally {
      dbHelper.endTransaction();
    }
  }

  public CodeValue findByItemId(String itemId) {
    // Only the first matching row is returned; other rows with the same itemId are ignored, and no
    // match yields null.
    List<CodeValue> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    if (list.isEmpty()) {
      return null;
    }
    return list.get(0);
  }

  public List<CodeValue> findAll() {
    return queryAll();
  }
}
