/*
 * Creates, fills and reads a table of dockless mobility device types, returned as ItemCodeAlt
 * objects, each row holding an itemId and a display itemValue. importData runs a per-language
 * asset script inside a transaction on the table that createTable defines. The finders read the
 * table back through inherited GenericDao queries.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ItemCodeAlt;

import java.util.List;
import java.util.Objects;

/**
 * DAO for LA311_DOCKLESS_MOBILITY_DEVICE_TYPE table.
 *
 * Provides data access for dockless mobility device types.
 */
public class MobilityDeviceTypeDao extends GenericDao<ItemCodeAlt> {
  
  private static final String SQL_FILE_MOBILITY_DEVICE_TYPE = "/service_request_dockless_mobility_device_type_values.sql";
  
  public MobilityDeviceTypeDao() {
    super("LA311_DOCKLESS_MOBILITY_DEVICE_TYPE", ItemCodeAlt.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    // Without IF NOT EXISTS this statement fails on a database that already has the table.
    dbHelper.execSql("CREATE TABLE LA311_DOCKLESS_MOBILITY_DEVICE_TYPE (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR," +
        "itemValue VARCHAR" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // "en" uses the plain sql/ folder, and "de" would use
      // sql-de/service_request_dockless_mobility_device_type_values.sql.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_MOBILITY_DEVICE_TYPE);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // The exception is swallowed after logging, and endTransaction below still runs.
      Log.e("MobilityDeviceTypeDao", "Failed to import mobility device types", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public ItemCodeAlt findByItemId(String itemId) {
    List<ItemCodeAlt> list = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    // A missing itemId yields null. With duplicate itemIds only the first returned row is kept.
    return list.isEmpty() ? null : list.get(0);
  }
  
  public List<ItemCodeAlt> findAll() {
    return queryAll();
  }
  
}
