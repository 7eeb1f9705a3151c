/*
 * Keeps dead-animal types in SQLite with the same create, per-language import and lookup flow as
 * the location table, keyed by typeId and carrying an otherRequired flag.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.TypeItem;
import org.dalrovio.myla311.utils.StringUtils;

public class DeadAnimalTypeDao extends GenericDao<TypeItem> {

  private static final String SQL_FILE_DEAD_ANIMAL_TYPES = "/service_request_dead_animal_types.sql";

  public DeadAnimalTypeDao() {
    super("LA311_DEAD_ANIMAL_TYPES", TypeItem.class);
  }

  public static void createTable(DatabaseHelper databaseHelper) {
    final String sql = "CREATE TABLE IF NOT EXISTS LA311_DEAD_ANIMAL_TYPES("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "typeId VARCHAR, "
            + "typeValue VARCHAR, "
            + "otherRequired INTEGER);";
    databaseHelper.execSql(sql);
  }

  public static void importSqlFile(DatabaseHelper dbHelper, String currentLang) {
    // For example, currentLang fr reads sql-fr/service_request_dead_animal_types.sql, while en
    // reads sql/service_request_dead_animal_types.sql.
    String language = (Objects.equals(currentLang, "en")) ? "" : "-" + currentLang;
    dbHelper.beginTransaction();
    try {
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_DEAD_ANIMAL_TYPES);
      // Reached only if the script completes; a logged IOException skips this step before
      // endTransaction runs.
      dbHelper.markTransactionSuccessful();
    } catch (IOException e) {
      Log.e("DeadAnimalType",
              "Failed to import Dead Animal Types",
              e);
    } finally {
      dbHelper.endTransaction();
    }
  }

  public TypeItem findByTypeId(String typeId) {
    String selection = "typeId = ?";
    List<TypeItem> list =
            queryWhere(null, selection, new String[]{typeId}, null, null, null);
    if (list.isEmpty()) {
      return null;
    }
    // When several rows share a typeId, the first one the query returns is used.
    return list.get(0);
  }

  public List<TypeItem> findAll() {
    return queryAll();
  }

  public boolean isOtherRequiredForType(String typeId){
    String selection = "typeId=?";
    List<TypeItem> list = queryWhere(null, selection, new String[]{typeId}, null, null, null);
    // When StringUtils.isEmptyList reports no rows, an unknown typeId answers false instead of
    // throwing, unlike DeadAnimalLocationDao.isAgreementRequired.
    if(!StringUtils.isEmptyList(list)) {
      return list.get(0).isOtherRequired();
    } else {
        return false;
    }
  }
}
