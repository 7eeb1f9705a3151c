/*
 * A GenericDao over the home_images table. For sync, rows are keyed by serverId, not by the local
 * id. findByStatusAndType compares enum names stored as text, and deleteByServerIds reads the
 * matching rows before it deletes them.
 */
package org.dalrovio.myla311.dao;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.ImageRecord;
import org.dalrovio.myla311.model2.ImageRecord.ImageStatus;
import org.dalrovio.myla311.model2.ImageRecord.ImageType;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen images sent by the configuration sync. The table starts empty.
 */
public class HomeImageDao extends GenericDao<ImageRecord> {

    public HomeImageDao() {
        super("home_images", ImageRecord.class);
    }

    public static void createTable(DatabaseHelper databaseHelper) {
        // status and type are text columns holding enum names, which is why findByStatusAndType
        // passes name() as its arguments.
        databaseHelper.execSql("CREATE TABLE home_images ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "serverId INTEGER,"
                + "imageURL VARCHAR,"
                + "imagePath VARCHAR,"
                + "type VARCHAR,"
                + "status VARCHAR" + ");");
    }

    /**
     * Hands out the helper's database directly, outside this DAO's methods.
     */
    public SQLiteDatabase getDatabase() {
        return databaseHelper.getDatabase();
    }

    public List<ImageRecord> findByStatusAndType(ImageStatus status, ImageType type) {
        // Results are ordered by serverId, so when several rows match, the lowest server id comes
        // first.
        return queryWhere(null, "status = ? AND type = ?", new String[]{status.name(), type.name()},
                null, null, "serverId");
    }

    /**
     * The downloaded banner, or null when there is none.
     */
    public ImageRecord findActiveBanner() {
        // Picks the first row in serverId order: two completed banners with serverIds 7 and 3 give
        // the one with 3.
        List<ImageRecord> banners = findByStatusAndType(ImageStatus.COMPLETED, ImageType.BANNER);
        return banners.isEmpty() ? null : banners.get(0);
    }

    /**
     * A null list saves nothing.
     */
    public void saveAll(List<ImageRecord> images) {
        if (images == null) {
            return;
        }
        // Each image is inserted on its own, with no transaction around the loop. Nothing checks
        // for duplicates, and serverId has no unique constraint, so saving the same serverId twice
        // gives two rows.
        for (ImageRecord image : images) {
            insert(image);
        }
    }

    /**
     * Rows are matched by serverId, not by the local id. A null list throws here, unlike in
     * saveAll.
     */
    public void updateAll(List<ImageRecord> images) {
        for (ImageRecord image : images) {
            // Every row with that serverId is updated, so any duplicates all receive the same
            // values.
            update(image, "serverId = ?", new String[]{String.valueOf(image.getServerId())});
        }
    }

    /**
     * Deletes the rows of the given server ids and returns them, so their files can be removed.
     */
    public List<ImageRecord> deleteByServerIds(List<Integer> serverIds) {
        List<ImageRecord> deleted = new ArrayList<>();
        if (serverIds == null) {
            return deleted;
        }
        for (Integer serverId : serverIds) {
            String[] args = new String[]{String.valueOf(serverId)};
            // The query runs before the delete for each id, so the returned records are the rows
            // as they stood. An id that has no rows adds nothing.
            deleted.addAll(queryWhere(null, "serverId = ?", args, null, null, null));
            databaseHelper.delete(tableName, "serverId = ?", args);
        }
        return deleted;
    }
}
