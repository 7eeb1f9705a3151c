/*
 * Maps UserTokenInfo objects to rows of the USER_TOKEN_INFO table for greenDAO's AbstractDao: an
 * id, five text columns and a Boolean flag stored as an INTEGER. createTable and dropTable manage
 * the schema, bindValues writes an entity into a prepared statement, and readKey and both
 * readEntity methods rebuild values from a cursor row. Column order is shared by Properties, the
 * CREATE TABLE text, the 1-based bind indices and the 0-based cursor offsets, so all of them
 * change together.
 */
package com.ralvitia.networklib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralvitia.networklib.db.UserTokenInfo;

/**
 * DAO for table "USER_TOKEN_INFO", in the form greenDAO's generator gives it.
 */
public class UserTokenInfoDao extends AbstractDao<UserTokenInfo, Long> {

    public static final String TABLENAME = "USER_TOKEN_INFO";

    /**
     * Properties of entity UserTokenInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 follow the column order of createTable; each bind index in bindValues is
         * the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property RefreshToken = new Property(2, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property CrmId = new Property(3, String.class, "crmId", false, "CRM_ID");
        public final static Property Scope = new Property(4, String.class, "scope", false, "SCOPE");
        public final static Property TokenType = new Property(5, String.class, "tokenType", false, "TOKEN_TYPE");
        /**
         * Stored as 1 or 0 in an INTEGER column; see bindValues and readEntity for the conversion.
         */
        public final static Property IsSessionToken = new Property(6, Boolean.class, "isSessionToken", false, "IS_SESSION_TOKEN");
    }


    public UserTokenInfoDao(DaoConfig config) {
        super(config);
    }

    public UserTokenInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides "_id" has a NOT NULL constraint, so every null field can be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TOKEN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCESS_TOKEN\" TEXT," + // 1: accessToken
                "\"REFRESH_TOKEN\" TEXT," + // 2: refreshToken
                "\"CRM_ID\" TEXT," + // 3: crmId
                "\"SCOPE\" TEXT," + // 4: scope
                "\"TOKEN_TYPE\" TEXT," + // 5: tokenType
                "\"IS_SESSION_TOKEN\" INTEGER);"); // 6: isSessionToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TOKEN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTokenInfo entity) {
        // Clearing first makes a null field go in as SQL NULL instead of keeping the value bound
        // for the previous entity. With a null id, "_id" then gets a new AUTOINCREMENT value on
        // insert.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(3, refreshToken);
        }
        String crmId = entity.getCrmId();
        if (crmId != null) {
            stmt.bindString(4, crmId);
        }
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(5, scope);
        }
        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(6, tokenType);
        }
        Boolean isSessionToken = entity.getIsSessionToken();
        if (isSessionToken != null) {
            // True is stored as 1 and false as 0; a null Boolean leaves index 7 unbound, so the
            // column gets NULL.
            stmt.bindLong(7, isSessionToken ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTokenInfo entity) {
        // Same binding as the DatabaseStatement form, for the platform SQLiteStatement type, so a
        // change to one belongs in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(3, refreshToken);
        }
        String crmId = entity.getCrmId();
        if (crmId != null) {
            stmt.bindString(4, crmId);
        }
        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(5, scope);
        }
        String tokenType = entity.getTokenType();
        if (tokenType != null) {
            stmt.bindString(6, tokenType);
        }
        Boolean isSessionToken = entity.getIsSessionToken();
        if (isSessionToken != null) {
            stmt.bindLong(7, isSessionToken ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserTokenInfo readEntity(Cursor cursor, int offset) {
        // The offset shifts every column: with offset 0 the access token is column 1 and the
        // session flag is column 6. The flag is true for any non-zero stored value, so 1 gives
        // true and 0 gives false, while NULL gives a null Boolean.
        UserTokenInfo entity = new UserTokenInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserTokenInfo entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor form
        // above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRefreshToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCrmId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScope(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTokenType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSessionToken(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserTokenInfo entity, long rowId) {
        // Writes the inserted row id back into the entity, so a later update or delete by key
        // finds the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserTokenInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserTokenInfo entity) {
        // True once the entity has an id, whether the caller set it or readEntity or
        // updateKeyAfterInsert did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
