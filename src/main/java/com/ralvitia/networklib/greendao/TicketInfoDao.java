/*
 * Maps TicketInfo objects, a ticket number plus a nullable flag, to rows of the TICKET_INFO table
 * and back. The DDL methods create or drop the table; the two bindValues overloads fill an insert
 * statement and the two readEntity forms read a cursor row. Each column keeps one ordinal across
 * Properties, SQL, bind index and cursor column. The flag is kept as an INTEGER, so it passes
 * through a 1/0 conversion each way.
 */
package com.ralvitia.networklib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralvitia.networklib.db.TicketInfo;

/**
 * DAO for table "TICKET_INFO", in the form greenDAO's generator gives it.
 */
public class TicketInfoDao extends AbstractDao<TicketInfo, Long> {

    public static final String TABLENAME = "TICKET_INFO";

    /**
     * Properties of entity TicketInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TicketNumber = new Property(1, String.class, "ticketNumber", false, "TICKET_NUMBER");
        /**
         * A Boolean field over an INTEGER column holding NULL, 0 or 1 as bindValues writes them.
         */
        public final static Property ServiceLogEnable = new Property(2, Boolean.class, "serviceLogEnable", false, "SERVICE_LOG_ENABLE");
    }


    public TicketInfoDao(DaoConfig config) {
        super(config);
    }

    public TicketInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TICKET_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TICKET_NUMBER\" TEXT," + // 1: ticketNumber
                "\"SERVICE_LOG_ENABLE\" INTEGER);"); // 2: serviceLogEnable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TICKET_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TicketInfo entity) {
        // Clearing first matters for a reused statement: a null ticket number or flag must end up
        // as NULL, not the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ticketNumber = entity.getTicketNumber();
        if (ticketNumber != null) {
            stmt.bindString(2, ticketNumber);
        }
        Boolean serviceLogEnable = entity.getServiceLogEnable();
        if (serviceLogEnable != null) {
            // true binds 1 and false binds 0; a null flag stays unbound and is stored as NULL, so
            // the column keeps three states.
            stmt.bindLong(3, serviceLogEnable ? 1L: 0L);
        }
    }

    /**
     * Mirror of the overload above for a raw Android statement; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TicketInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ticketNumber = entity.getTicketNumber();
        if (ticketNumber != null) {
            stmt.bindString(2, ticketNumber);
        }
        Boolean serviceLogEnable = entity.getServiceLogEnable();
        if (serviceLogEnable != null) {
            stmt.bindLong(3, serviceLogEnable ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TicketInfo readEntity(Cursor cursor, int offset) {
        // The flag is read with getShort and any nonzero value counts as true: a stored 1 gives
        // true, 0 gives false, and a value such as 2 written by other SQL would also give true.
        TicketInfo entity = new TicketInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TicketInfo entity, int offset) {
        // Same column order and conversions as the constructor form, applied to an existing
        // entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTicketNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceLogEnable(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(TicketInfo entity, long rowId) {
        // The new row id becomes the entity's key, so later saves update this row instead of
        // inserting another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TicketInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TicketInfo entity) {
        // A non-null id is the test for whether a row key is known.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
