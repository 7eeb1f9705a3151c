/*
 * Manages the place_info table of city places and keeps it in step with server changes.
 * createTable and importDefaultValues set up the table and seed it from a fixed asset script, and
 * findByCategoryId and findByDepartment read it. syncPlaceInfo turns a CityInfoChanges object into
 * one SQL script: an optional full wipe, then deletes, updates and inserts built by the three
 * append helpers, with text escaped by quoteValue. The script and the new version number in
 * place_info_version are written inside the same transaction block.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model.CityInfoChanges;
import org.dalrovio.myla311.model.PlaceDetails;
import org.dalrovio.myla311.model.UpdateType;
import org.dalrovio.myla311.model2.ParkLocation;
import org.dalrovio.myla311.model2.VersionedRecord;

import java.util.List;

public class PlaceInfoDao extends GenericDao<ParkLocation> {

    private static final String SQL_FILE_PLACE_INFO = "sql/place_info.sql";

    public PlaceInfoDao() {
        super("place_info", ParkLocation.class);
    }

    /**
     * categoryId is turned into text for the bound argument; a null id becomes the string "null".
     */
    public List<ParkLocation> findByCategoryId(Integer categoryId) {
        return queryWhere(null, "categoryId = ?", new String[] {String.valueOf(categoryId)}, null, null, null);
    }

    /**
     * Results are ordered by name, ascending.
     */
    public List<ParkLocation> findByDepartment(String department) {
        return queryWhere(null, "department = ?", new String[] {String.valueOf(department)}, null, null, "name ASC");
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        databaseHelper.execSql("CREATE TABLE place_info ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "serverId INTEGER,"
                + "name VARCHAR,"
                + "category VARCHAR,"
                + "categoryId INTEGER,"
                + "address VARCHAR,"
                + "latitude VARCHAR,"
                + "longitude VARCHAR,"
                + "phoneNumber VARCHAR,"
                + "websiteLink VARCHAR,"
                + "entranceInfo VARCHAR,"
                + "specialNote VARCHAR,"
                + "operationHours VARCHAR,"
                + "email VARCHAR,"
                + "locationId INTEGER,"
                + "department VARCHAR,"
                + "parkId VARCHAR" + ");");
    }

    /**
     * Unlike the picker imports, this path has no culture part, so the same sql/place_info.sql is
     * loaded for every language. Failures are logged, and the transaction is ended without being
     * marked successful.
     */
    public static void importDefaultValues(DatabaseHelper databaseHelper) {
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeAssetScript(SQL_FILE_PLACE_INFO);
            databaseHelper.markTransactionSuccessful();
        } catch  (Exception ex) {
            Log.e("PlaceInfoDao", "Failed to import default place info", ex);
        } finally {
            databaseHelper.endTransaction();
        }
    }

    /**
     * Appends one INSERT per serverId and reads every other list from placeDetails at the same
     * index, so each list must be at least as long as serverIds. locationId and parkId are not
     * written and stay NULL. For serverId 7 with name "Main Library", categoryId 3 and every other
     * field blank, the line is INSERT INTO place_info (...) VALUES(7,'Main
     * Library',null,3,null,...);.
     */
    private void appendInsertStatements(StringBuilder sb, PlaceDetails placeDetails) {
        if (placeDetails == null) {
            return;
        }
        List<Integer> serverIds = placeDetails.getServerIds();
        if (serverIds == null || serverIds.isEmpty()) {
            return;
        }

        List<String> names = placeDetails.getNames();
        List<String> categories = placeDetails.getCategories();
        List<Integer> categoryIds = placeDetails.getCategoryIds();
        List<String> addresses = placeDetails.getAddresses();
        List<String> latitudes = placeDetails.getLatitudes();
        List<String> longitudes = placeDetails.getLongitudes();
        List<String> contacts = placeDetails.getContacts();
        List<String> websiteLinks = placeDetails.getWebsiteLinks();
        List<String> entranceInfo = placeDetails.getEntranceDetails();
        List<String> specialNotes = placeDetails.getSpecialNotes();
        List<String> operationHours = placeDetails.getOperatingHours();
        List<String> emailAddresses = placeDetails.getEmailIds();
        List<String> departments = placeDetails.getDepartments();
        for (int i=0; i<serverIds.size(); i++) {
            // serverId and categoryId are appended unquoted as numbers, while each text field goes
            // through quoteValue.
            sb.append("INSERT INTO ")
                    .append("place_info")
                    .append(" (serverId, name, category, categoryId, address, latitude, longitude, phoneNumber, websiteLink, entranceInfo, specialNote, operationHours, email, department) VALUES(")
                    .append(serverIds.get(i))
                    .append(",")
                    .append(quoteValue(names.get(i)))
                    .append(",")
                    .append(quoteValue(categories.get(i)))
                    .append(",")
                    .append(categoryIds.get(i))
                    .append(",")
                    .append(quoteValue(addresses.get(i)))
                    .append(",")
                    .append(quoteValue(latitudes.get(i)))
                    .append(",")
                    .append(quoteValue(longitudes.get(i)))
                    .append(",")
                    .append (quoteValue(contacts.get(i)))
                    .append(",")
                    .append(quoteValue(websiteLinks.get(i)))
                    .append(",")
                    .append(quoteValue(entranceInfo.get(i)))
                    .append(",")
                    .append(quoteValue(specialNotes.get(i)))
                    .append(",")
                    .append(quoteValue(operationHours.get(i)))
                    .append(",")
                    .append(quoteValue(emailAddresses.get(i)))
                    .append(",")
                    .append(quoteValue(departments.get(i)))
                    .append(");\n");
        }
    }

    /**
     * Puts all removed server ids into one statement. For [4, 9, 12] it writes DELETE FROM
     * place_info WHERE serverId IN (4,9,12);. A null or empty list adds nothing.
     */
    private void appendDeleteStatements(StringBuilder sb, List<Integer> deletedCityInfo) {
        if (deletedCityInfo == null || deletedCityInfo.isEmpty()) {
            return;
        }

        sb.append("DELETE FROM ")
                .append("place_info")
                .append(" WHERE serverId IN (")
                .append(deletedCityInfo.get(0));

        for (int i=1; i<deletedCityInfo.size(); i++) {
            sb.append(",").append(deletedCityInfo.get(i));
        }

        sb.append(");\n");
    }

    /**
     * Writes one UPDATE per serverId that overwrites every text and category column of the row
     * with that serverId, reading all lists at index i as the insert helper does. A blank value
     * becomes SQL NULL, so the update clears that column. A serverId with no stored row changes
     * nothing.
     */
    private void appendUpdateStatements(StringBuilder sb, PlaceDetails placeDetails) {
        if (placeDetails == null) {
            return;
        }
        List<Integer> serverIds = placeDetails.getServerIds();
        if (serverIds == null || serverIds.isEmpty()) {
            return;
        }

        List<String> names = placeDetails.getNames();
        List<String> categories = placeDetails.getCategories();
        List<Integer> categoryIds = placeDetails.getCategoryIds();
        List<String> addresses = placeDetails.getAddresses();
        List<String> latitudes = placeDetails.getLatitudes();
        List<String> longitudes = placeDetails.getLongitudes();
        List<String> contacts = placeDetails.getContacts();
        List<String> websiteLinks = placeDetails.getWebsiteLinks();
        List<String> entranceInfo = placeDetails.getEntranceDetails();
        List<String> specialNotes = placeDetails.getSpecialNotes();
        List<String> operationHours = placeDetails.getOperatingHours();
        List<String> emailAddresses = placeDetails.getEmailIds();
        List<String> departments = placeDetails.getDepartments();
        for (int i=0; i<serverIds.size(); i++) {
            sb.append("UPDATE ")
                    .append("place_info")
                    .append(" SET name = ")
                    .append(quoteValue(names.get(i)))
                    .append(", category = ")
                    .append(quoteValue(categories.get(i)))
                    .append(", categoryId = ")
                    .append(categoryIds.get(i))
                    .append(", address = ")
                    .append(quoteValue(addresses.get(i)))
                    .append(", latitude = ")
                    .append(quoteValue(latitudes.get(i)))
                    .append(", longitude = ")
                    .append(quoteValue(longitudes.get(i)))
                    .append(", phoneNumber = ")
                    .append(quoteValue(contacts.get(i)))
                    .append(", websiteLink = ")
                    .append(quoteValue(websiteLinks.get(i)))
                    .append(", entranceInfo = ")
                    .append(quoteValue(entranceInfo.get(i)))
                    .append(", specialNote = ")
                    .append(quoteValue(specialNotes.get(i)))
                    .append(", operationHours = ")
                    .append(quoteValue(operationHours.get(i)))
                    .append(", email = ")
                    .append(quoteValue(emailAddresses.get(i)))
                    .append(", department = ")
                    .append(quoteValue(departments.get(i)))
                    .append(" WHERE serverId = ")
                    .append(serverIds.get(i))
                    .append(";\n");
        }
    }

    // Blank values yield null, which is written into the statement as SQL NULL
    public String quoteValue(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        // Trims the text and doubles single quotes so that it stays one SQL literal: "  O'Neil
        // Park " becomes 'O''Neil Park'.
        return "'" + s.trim().replace("'", "''") + "'";
    }

    /**
     * Builds the whole change script in memory before the transaction starts. When the update type
     * is ALL the table is emptied first, so the deletes and updates that follow find nothing and
     * only the inserts refill it. Deletes come before inserts, so a server id that is both deleted
     * and added ends up present.
     */
    public void syncPlaceInfo(final CityInfoChanges cityInfoChanges, final VersionedRecord record) {
        StringBuilder sb = new StringBuilder();
        if (cityInfoChanges.getCityInfoUpdateType() == UpdateType.ALL) {
            sb.append("DELETE FROM place_info;\n");
        }

        appendDeleteStatements(sb, cityInfoChanges.getDeletedCityInfo());
        appendUpdateStatements(sb, cityInfoChanges.getUpdatedCityInfo());
        appendInsertStatements(sb, cityInfoChanges.getAddedCityInfo());

        // There is no catch: if the script or the version update throws, markTransactionSuccessful
        // is skipped, endTransaction still runs in finally, and the exception reaches the caller.
        try {
            databaseHelper.beginTransaction();
            databaseHelper.executeScript(sb.toString());
            // The record passed in is set to the new version in memory before it is stored, so
            // callers that hold it see the new number.
            record.setVersion(cityInfoChanges.getCityInfoVersion());
            new PlaceInfoVersionDao().updateVersion(record);
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
    }
}
