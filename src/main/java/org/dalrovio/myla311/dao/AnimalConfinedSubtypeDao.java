/*
 * Creates, fills and reads a table of animal confined subtype codes, each row holding an itemId
 * and its display itemValue, returned as ItemCode objects. createTable defines the columns.
 * importData runs a language-specific asset SQL script inside a transaction. The two finders read
 * rows back through the inherited GenericDao queries, so the table has to exist before any other
 * call.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemCode;

import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_ANIMAL_CONFINED_SUBTYPE table.
 *
 * Provides data access for animal confined subtypes.
 */
public class AnimalConfinedSubtypeDao extends GenericDao<ItemCode> {
  
  /**
   * Path suffix only; importData puts the language folder in front of it.
   */
  private static final String SQL_FILE_ANIMAL_CONFINED_SUB_TYPE = "/service_request_animal_confined_types.sql";
  
  public AnimalConfinedSubtypeDao() {
    super("LA311_ANIMAL_CONFINED_SUBTYPE", ItemCode.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    dbHelper.execSql("CREATE TABLE LA311_ANIMAL_CONFINED_SUBTYPE (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR," +
        "itemValue VARCHAR" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // "en" maps to no suffix and any other code maps to "-" plus the code. So "en" reads
      // sql/service_request_animal_confined_types.sql and "es" reads
      // sql-es/service_request_animal_confined_types.sql.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_ANIMAL_CONFINED_SUB_TYPE);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // The exception is logged and not rethrown, so a caller cannot tell whether the import ran.
      Log.e("AnimalConfinedSubTypeDa", "Failed to import animal confined types", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public ItemCode findByItemId(String itemId) {
    List<ItemCode> results = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    // Returns the first matching row, or null when nothing matches. If several rows share the
    // itemId, only the first is returned.
    return results.isEmpty() ? null : results.get(0);
  }
  
  public List<ItemCode> findAll() {
    return queryAll();
  }
  
}
