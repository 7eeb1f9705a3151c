/*
 * Keeps the dead-animal locations in SQLite: createTable builds the table if it is absent,
 * importSqlFile runs the language's asset script inside a transaction, and the lookups read rows
 * by locationId, including the agreementRequired flag.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.LocationRecord;

public class DeadAnimalLocationDao extends GenericDao<LocationRecord> {

  private static final String SQL_FILE_DEAD_ANIMAL_LOCATIONS = "/service_request_dead_animal_locations.sql";

  public DeadAnimalLocationDao() {
    super("LA311_DEAD_ANIMAL_LOCATIONS", LocationRecord.class);
  }

  public static void createTable(DatabaseHelper databaseHelper) {
    // IF NOT EXISTS makes a repeated call harmless; the two flags are INTEGER columns because
    // SQLite has no boolean type.
    final String sql = "CREATE TABLE IF NOT EXISTS LA311_DEAD_ANIMAL_LOCATIONS("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "locationId VARCHAR, "
            + "locationValue VARCHAR, "
            + "agreementRequired INTEGER, "
            + "otherRequired INTEGER "
            + ");";
    databaseHelper.execSql(sql);
  }

  public static void importSqlFile(DatabaseHelper dbHelper, String currentLang) {
    String language = (Objects.equals(currentLang, "en")) ? "" : "-" + currentLang;
    // The transaction starts before the try, so if beginTransaction itself throws, the finally
    // block and its endTransaction are not reached.
    dbHelper.beginTransaction();
    try {
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_DEAD_ANIMAL_LOCATIONS);
      dbHelper.markTransactionSuccessful();
    } catch (IOException e) {
      Log.e("DeadAnimalLocation",
              "Failed to import Dead Animal locations",
              e);
    } finally {
      dbHelper.endTransaction();
    }
  }

  public LocationRecord findByLocationId(String locationId) {
    String selection = "locationId = ?";
    List<LocationRecord> list =
            queryWhere(null, selection, new String[]{locationId}, null, null, null);
    if (list.isEmpty()) {
      return null;
    }
    return list.get(0);
  }

  public List<LocationRecord> findAll() {
    return queryAll();
  }

  /**
   * Reads the agreementRequired flag. It throws if no row matches locationId.
   */
  public boolean isAgreementRequired(String locationId){
    String selection = "locationId=?";
    List<LocationRecord> list = queryWhere(null, selection, new String[]{locationId}, null, null, null);
    return list.get(0).isAgreementRequired();
  }

}
