/*
 * Stores the groups that service request types belong to, loaded from a language-specific asset
 * script. It looks up a group by its name and returns every group in display order.
 */
package org.dalrovio.myla311.dao;

import android.util.Log;

import app.database.DatabaseHelper;
import app.database.GenericDao;
import org.dalrovio.myla311.model2.GroupRecord;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class ServiceRequestGroupDao extends GenericDao<GroupRecord> {
    private static final String SQL_FILE_SR_GROUPS = "/service_request_groups.sql";

    public ServiceRequestGroupDao() {
        super("sr_type_groups", GroupRecord.class);
    }

    /**
     * Plain CREATE TABLE, so calling this twice without dropping the table first raises an error.
     */
    public static void createTable(DatabaseHelper db) {
        db.execSql("CREATE TABLE sr_type_groups ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "groupId VARCHAR, "
                + "groupName VARCHAR"
                + ");");
    }

    /**
     * Import failures of any kind are logged and not rethrown, so an unreadable script leaves the
     * table empty rather than stopping onCreate.
     */
    public static void importSqlFile(DatabaseHelper db, String lang) {
        try {
            String langSuffix = Objects.equals(lang, "en") ? "" : "-" + lang;
            db.beginTransaction();
            db.executeAssetScript("sql" + langSuffix + SQL_FILE_SR_GROUPS);
            db.markTransactionSuccessful();
        } catch (Exception e) {
            Log.e("SRGroupDao", "Failed to import default service request group", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The lookup is by groupName, which comes from the language-specific script, so the same group
     * may have a different name under another saved language.
     */
    public GroupRecord findByGroupName(String groupName) {
        List<GroupRecord> list = queryWhere(
                null,
                "groupName = ?",
                new String[]{groupName},
                null,
                null,
                null
        );
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The final order is regular groups by groupName, then any FEEDBACK group, then any OTHER
     * group. The OTHER checks run first, so comparing an OTHER group with a FEEDBACK group returns
     * 1 and OTHER sorts after FEEDBACK.
     */
    public List<GroupRecord> findAllSorted() {
        List<GroupRecord> list = queryAll();

        Collections.sort(list, new Comparator<GroupRecord>() {
            @Override
            public int compare(GroupRecord o1, GroupRecord o2) {
                //Make sure any 'other' group is last in the list.
                if (o1.getGroupId().name().contains("OTHER")) {
                    return 1;
                }
                if (o2.getGroupId().name().contains("OTHER")) {
                    return -1;
                }

                // Groups whose enum name contains "FEEDBACK" come just before OTHER, after every
                // regular group.
                if (o1.getGroupId().name().contains("FEEDBACK")) {
                    return 1;
                }
                if (o2.getGroupId().name().contains("FEEDBACK")) {
                    return -1;
                }

                // Regular groups are compared by their localized names, so their order can change
                // when the language changes.
                return o1.getGroupName().compareTo(o2.getGroupName());
            }
        });

        return list;
    }

}
