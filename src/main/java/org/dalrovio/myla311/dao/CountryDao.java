/*
 * Stores the country list in the "country" table, keyed by country_id, and returns it as
 * CountryRecord rows. createTable and importValues prepare and fill the table from a per-language
 * SQL asset, and findAll reads every row back through GenericDao.
 */
package org.dalrovio.myla311.dao;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.CountryRecord;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class CountryDao extends GenericDao<CountryRecord> {

    private static final String SQL_FILE_COUNTRIES = "/countries.sql";

    public CountryDao() {
        super("country", CountryRecord.class);
    }

    /**
     * IF NOT EXISTS lets this run again without error. With country_id as primary key the table
     * holds at most one row per id.
     */
    public static void createTable(DatabaseHelper helper)
    {
        // Create Country Table
        helper.execSql(
                "CREATE TABLE IF NOT EXISTS " + "country" + " (" +
                        "country_name VARCHAR," +
                        "country_id VARCHAR PRIMARY KEY " +
                        ");"
        );
    }

    public static void importValues(DatabaseHelper helper, String language)
    {
        String langCode = Objects.equals(language, "en")?"":("-"+language);

        String sql = "sql"+ langCode + SQL_FILE_COUNTRIES;
        // Begun before the try, so the finally only ever ends a transaction that was actually
        // started.
        helper.beginTransaction();
        try {
            helper.executeAssetScript(sql);
            helper.markTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            helper.endTransaction();
        }
    }

    public List<CountryRecord> findAll() {
        return queryAll();
    }
}
