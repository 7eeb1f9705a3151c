/*
 * Creates, fills and reads a table of animal confined type options, returned as ItemOption
 * objects. Each row carries an itemId, a display itemValue and an integer intersection value.
 * createTable has to run before importData loads the language-specific asset script into the
 * table. The finders then read through the inherited GenericDao queries, either all rows or only
 * the rows with one intersection value.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemOption;

import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_ANIMAL_CONFINED_TYPE table.
 *
 * Provides data access for animal confined types, imported
 * from service_request_animal_confined_values.sql.
 */
public class AnimalConfinedTypeDao extends GenericDao<ItemOption> {
  
  private static final String SQL_FILE_ANIMAL_CONFINED_TYPE = "/service_request_animal_confined_values.sql";
  
  public AnimalConfinedTypeDao() {
    super("LA311_ANIMAL_CONFINED_TYPE", ItemOption.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    // This is a plain CREATE TABLE, so SQLite rejects it if the table already exists; call it only
    // when the table is absent.
    dbHelper.execSql("CREATE TABLE LA311_ANIMAL_CONFINED_TYPE (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR," +
        "itemValue VARCHAR," +
        "intersection INTEGER" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // For example, "fr" yields sql-fr/service_request_animal_confined_values.sql, while "en"
      // stays in the unsuffixed sql/ folder.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_ANIMAL_CONFINED_TYPE);
      // This is reached only when the script ran without throwing. The finally block still ends
      // the transaction on every path.
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      Log.e("AnimalConfinedTypeDao", "Failed to import animal confined types", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public List<ItemOption> findAll() {
    return queryAll();
  }
  
  public List<ItemOption> findByIntersection(int intersection) {
    // The int is bound as text, so 1 becomes "1". The final argument "itemValue" asks for the
    // matches ordered by display value, which findAll does not request.
    return queryWhere(null, "intersection = ?", new String[]{String.valueOf(intersection)}, null, null, "itemValue");
  }
  
}
