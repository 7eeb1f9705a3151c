/*
 * Creates, fills and queries a table of dockless mobility companies, returned as CodeValueAlt
 * objects. Each row holds an itemId, a display itemValue and two integer flags, isBike and
 * isEScooter. importData loads a language-specific asset script into the table that createTable
 * defines. The finders filter on one flag or look up a single itemId; no method here returns every
 * row.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.CodeValueAlt;

import java.util.List;
import java.util.Objects;

/**
 * DAO for MOBILITY_DEVICE_COMPANY_VALUES table.
 *
 * Provides data access for dockless mobility device companies.
 */
public class MobilityDeviceCompanyDao extends GenericDao<CodeValueAlt> {
  
  /**
   * Asset path of the company values script; importData prefixes it with "sql" and an optional
   * language suffix.
   */
  private static final String SQL_FILE_ANIMAL_CONFINED_TYPE = "/service_request_dockless_mobility_company_values.sql";
  
  public MobilityDeviceCompanyDao() {
    super("MOBILITY_DEVICE_COMPANY_VALUES", CodeValueAlt.class);
  }
  
  public static void createTable(DatabaseHelper dbHelper) {
    dbHelper.execSql("CREATE TABLE MOBILITY_DEVICE_COMPANY_VALUES (" +
        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
        "itemId VARCHAR," +
        "itemValue VARCHAR," +
        "isBike INTEGER," +
        "isEScooter INTEGER" +
        ");");
  }
  
  public static void importData(DatabaseHelper dbHelper, String lang) {
    try {
      // "en" selects the sql/ folder and any other code selects a suffixed one, so "zh" gives
      // sql-zh/service_request_dockless_mobility_company_values.sql.
      String language = Objects.equals(lang, "en") ? "" : "-" + lang;
      dbHelper.beginTransaction();
      dbHelper.executeAssetScript("sql" + language + SQL_FILE_ANIMAL_CONFINED_TYPE);
      dbHelper.markTransactionSuccessful();
    } catch (Exception e) {
      // Failures are only logged; the finally block still ends the transaction and the caller gets
      // no signal.
      Log.e("MobilityCompanyNameDao", "Failed to import mobility company names", e);
    } finally {
      dbHelper.endTransaction();
    }
  }
  
  public List<CodeValueAlt> findByIsBike(int isBike) {
    // The flag is compared as text after String.valueOf, so findByIsBike(1) binds "1". No ordering
    // is requested for this query.
    return queryWhere(null, "isBike = ?", new String[]{String.valueOf(isBike)}, null, null, null);
  }
  
  public List<CodeValueAlt> findByIsEScooter(int isEScooter) {
    // Works the same way as findByIsBike, on the e-scooter column. A company flagged for both
    // appears in both results.
    return queryWhere(null, "isEScooter = ?", new String[]{String.valueOf(isEScooter)}, null, null, null);
  }
  
  public CodeValueAlt findByItemId(String itemId) {
    List<CodeValueAlt> results = queryWhere(null, "itemId = ?", new String[]{itemId}, null, null, null);
    // Returns the first match, or null when the itemId is absent.
    return results.isEmpty() ? null : results.get(0);
  }
  
}
