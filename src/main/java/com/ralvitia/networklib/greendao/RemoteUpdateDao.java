/*
 * Maps RemoteUpdate objects to rows of the REMOTE_UPDATE table: a generated key, three text
 * columns and an integer version. createTable and dropTable issue the DDL, the two bindValues
 * overloads fill an insert statement from an entity, and the two readEntity forms build or refill
 * an entity from a cursor row. One ordinal per column ties together Properties, the CREATE
 * statement, the bind index (ordinal + 1) and the cursor column (offset + ordinal), so a column
 * change has to be made in every one of them.
 */
package com.ralvitia.networklib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralvitia.networklib.db.RemoteUpdate;

/**
 * DAO for table "REMOTE_UPDATE", in the form greenDAO's generator gives it.
 */
public class RemoteUpdateDao extends AbstractDao<RemoteUpdate, Long> {

    public static final String TABLENAME = "REMOTE_UPDATE";

    /**
     * Properties of entity RemoteUpdate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteCategoryId = new Property(1, String.class, "remoteCategoryId", false, "REMOTE_CATEGORY_ID");
        public final static Property RemoteCategoryName = new Property(2, String.class, "remoteCategoryName", false, "REMOTE_CATEGORY_NAME");
        public final static Property RemoteCategoryData = new Property(3, String.class, "remoteCategoryData", false, "REMOTE_CATEGORY_DATA");
        /**
         * Integer on the Java side and INTEGER in SQLite; it is bound with bindLong by widening
         * and read back with getInt.
         */
        public final static Property RemoteCategoryVersion = new Property(4, Integer.class, "remoteCategoryVersion", false, "REMOTE_CATEGORY_VERSION");
    }


    public RemoteUpdateDao(DaoConfig config) {
        super(config);
    }

    public RemoteUpdateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true lets the call run on a database that may already hold the table; false
        // makes it fail there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_UPDATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REMOTE_CATEGORY_ID\" TEXT," + // 1: remoteCategoryId
                "\"REMOTE_CATEGORY_NAME\" TEXT," + // 2: remoteCategoryName
                "\"REMOTE_CATEGORY_DATA\" TEXT," + // 3: remoteCategoryData
                "\"REMOTE_CATEGORY_VERSION\" INTEGER);"); // 4: remoteCategoryVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_UPDATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemoteUpdate entity) {
        // Bindings stay on a reused statement until cleared, so without this a null category name
        // would be stored with the value bound for the entity before.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id bound, the AUTOINCREMENT key takes a new row id above any used before in this
        // table.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String remoteCategoryId = entity.getRemoteCategoryId();
        if (remoteCategoryId != null) {
            stmt.bindString(2, remoteCategoryId);
        }
        String remoteCategoryName = entity.getRemoteCategoryName();
        if (remoteCategoryName != null) {
            stmt.bindString(3, remoteCategoryName);
        }
        String remoteCategoryData = entity.getRemoteCategoryData();
        if (remoteCategoryData != null) {
            stmt.bindString(4, remoteCategoryData);
        }
        Integer remoteCategoryVersion = entity.getRemoteCategoryVersion();
        if (remoteCategoryVersion != null) {
            // The bind index is ordinal + 1: the version has ordinal 4 and goes to parameter 5.
            stmt.bindLong(5, remoteCategoryVersion);
        }
    }

    /**
     * Same steps as the Database overload, for a raw Android statement; any change must go into
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemoteUpdate entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String remoteCategoryId = entity.getRemoteCategoryId();
        if (remoteCategoryId != null) {
            stmt.bindString(2, remoteCategoryId);
        }
        String remoteCategoryName = entity.getRemoteCategoryName();
        if (remoteCategoryName != null) {
            stmt.bindString(3, remoteCategoryName);
        }
        String remoteCategoryData = entity.getRemoteCategoryData();
        if (remoteCategoryData != null) {
            stmt.bindString(4, remoteCategoryData);
        }
        Integer remoteCategoryVersion = entity.getRemoteCategoryVersion();
        if (remoteCategoryVersion != null) {
            stmt.bindLong(5, remoteCategoryVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first of this entity's columns, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RemoteUpdate readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order; with offset 0 the version is column 4, with
        // offset 5 it is column 9. Each NULL column gives a null field, so an unset version stays
        // null rather than 0.
        RemoteUpdate entity = new RemoteUpdate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RemoteUpdate entity, int offset) {
        // Refills a passed-in entity with the same columns and null rule as the constructor form,
        // overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteCategoryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemoteCategoryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemoteCategoryData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemoteCategoryVersion(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(RemoteUpdate entity, long rowId) {
        // Stores the row id SQLite assigned, so the object now carries its key for later updates
        // and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RemoteUpdate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemoteUpdate entity) {
        // True once the entity carries a row id, whether set by the caller or written back after
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
