/*
 * Reads and writes the table that maps a dead-animal location id to its agreement text.
 * importSqlFile fills the table from a language-specific asset script inside a transaction.
 * findAgreementValue looks up the text for one location.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.AgreementLocation;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class DeadAnimalAgreementDao extends GenericDao<AgreementLocation> {
    /**
     * The leading slash makes this a path inside the language folder: "sql" plus an optional
     * suffix, then this name.
     */
    private static final String SQL_FILE_DEAD_ANIMAL_LOCATION_AGREEMENTS = "/service_request_dead_animal_location_agreements.sql";

    public DeadAnimalAgreementDao() {
        super("LA311_DEAD_ANIMAL_LOCATION_AGREEMENTS", AgreementLocation.class);
    }

    public static void createTable(DatabaseHelper db) {
        db.execSql("CREATE TABLE IF NOT EXISTS LA311_DEAD_ANIMAL_LOCATION_AGREEMENTS("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "locationId VARCHAR, "
                + "agreementValue VARCHAR"
                + ");");
    }

    /**
     * A language of "en" uses the base "sql" folder, and anything else uses "sql-" plus lang. On
     * an IOException the error is logged and the transaction is ended without being marked
     * successful.
     */
    public static void importSqlFile(DatabaseHelper db, String lang) {
        db.beginTransaction();
        try {
            String langSuffix = Objects.equals(lang, "en") ? "" : "-" + lang;
            db.executeAssetScript("sql" + langSuffix + SQL_FILE_DEAD_ANIMAL_LOCATION_AGREEMENTS);
            db.markTransactionSuccessful();
        } catch (IOException e) {
            Log.e("DeadAnimalAgreement", "Failed to import Dead Animal removal agreements", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The caller must pass a locationId that has a row. With no match, list.get(0) throws
     * IndexOutOfBoundsException, and with several matches the first row returned wins.
     */
    public String findAgreementValue(String locationId) {
        List<AgreementLocation> list = queryWithLimit(
                null,
                "locationId=?",
                new String[]{locationId},
                null,
                null,
                null,
                null
        );
        return list.get(0).getAgreementValue();
    }
}
