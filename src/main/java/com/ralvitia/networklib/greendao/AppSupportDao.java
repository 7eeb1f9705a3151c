/*
 * Maps AppSupport objects to rows of the APP_SUPPORT table and back: createTable and dropTable
 * issue the DDL, the bindValues pair copies an entity into an insert statement, and the readEntity
 * pair rebuilds one from a cursor row. Each column keeps one ordinal across Properties, the CREATE
 * statement, the bind index (ordinal + 1) and the cursor column (offset + ordinal), so a column
 * change must be made in all of them together.
 */
package com.ralvitia.networklib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralvitia.networklib.db.AppSupport;

/**
 * DAO for table "APP_SUPPORT", in the form greenDAO's generator gives it.
 */
public class AppSupportDao extends AbstractDao<AppSupport, Long> {

    public static final String TABLENAME = "APP_SUPPORT";

    /**
     * Properties of entity AppSupport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with true marks the primary key; the last argument is the SQL column name, so
         * queries built on this property use "_id" rather than "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Timestamp = new Property(1, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property VersionCode = new Property(2, Long.class, "versionCode", false, "VERSION_CODE");
        public final static Property VersionName = new Property(3, String.class, "versionName", false, "VERSION_NAME");
    }


    public AppSupportDao(DaoConfig config) {
        super(config);
    }

    public AppSupportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false a second call fails because the table already exists; DaoMaster's
        // OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_SUPPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIMESTAMP\" INTEGER," + // 1: timestamp
                "\"VERSION_CODE\" INTEGER," + // 2: versionCode
                "\"VERSION_NAME\" TEXT);"); // 3: versionName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_SUPPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppSupport entity) {
        // Clears values left from a previous entity on a reused statement, so a field skipped
        // below for being null is stored as SQL NULL instead of keeping the older value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT key gets a new row id, which
        // updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }
        Long versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindLong(3, versionCode);
        }
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(4, versionName);
        }
    }

    /**
     * Same binding as the overload above, for a plain Android statement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppSupport entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(2, timestamp);
        }
        Long versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindLong(3, versionCode);
        }
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(4, versionName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppSupport readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 3 in ordinal order; for offset 2, versionName comes
        // from column 5. A NULL column becomes a null field rather than 0.
        AppSupport entity = new AppSupport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppSupport entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVersionCode(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVersionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(AppSupport entity, long rowId) {
        // Writes the row id SQLite returned into the entity, so a later update or delete of the
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppSupport entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppSupport entity) {
        // A null id means no row key is set yet; unlike getKey this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
