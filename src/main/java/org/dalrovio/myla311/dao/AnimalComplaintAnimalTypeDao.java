/*
 * Creates a SQLite code table of animal types, fills it from a per-language asset script and looks
 * rows up by itemId. createTable must run before importSqlFile; both are static, so they need only
 * a DatabaseHelper and no DAO instance.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import java.util.List;
import java.util.Objects;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.CodeItem;

public class AnimalComplaintAnimalTypeDao extends GenericDao<CodeItem> {

  private static final String SQL_FILE_ANIMAL_COMPLAINT_ANIMAL_TYPE = "/service_request_animal_complaint_animal_types.sql";

  public AnimalComplaintAnimalTypeDao() {
    super("LA311_ANIMAL_COMPLAINT_ANIMAL_TYPE", CodeItem.class);
  }

  public static void createTable(DatabaseHelper dbHelper) {
    // This is a plain CREATE TABLE without IF NOT EXISTS, so SQLite rejects it on a database that
    // already has the table.
    final String sql =
        "CREATE TABLE LA311_ANIMAL_COMPLAINT_ANIMAL_TYPE (id INTEGER PRIMARY KEY AUTOINCREMENT, itemId VARCHAR,itemValue VARCHAR);";
    dbHelper.execSql(sql);
  }

  public static void importSqlFile(DatabaseHelper dbHelper, String currentLang) {
    try {
      // English reads the base folder and any other code adds a suffix: en gives
      // sql/service_request_animal_complaint_animal_types.sql, and es gives
      // sql-es/service_request_animal_complaint_animal_types.sql.
      String language = Objects.equals(currentLang, "en") ? "" : "-" + currentLang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_ANIMAL_COMPLAINT_ANIMAL_TYPE);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      Log.e("AnimalConfinedTypeDao", "Failed to import animal complaint animal types", e);
    } finally {
      dbHelper.endTransaction();
    }
  }

  public CodeItem findByItemId(String itemId) {
    List<CodeItem> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    if (list.isEmpty()) {
      return null;
    }
    return list.get(0);
  }

  public List<CodeItem> findAll() {
    return queryAll();
  }
}
