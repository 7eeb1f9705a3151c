/*
 * Maps TokenInfo objects to the eleven-column TOKEN_INFO table: a generated key, token strings,
 * two flags and contact fields. createTable and dropTable handle the DDL, the two bindValues
 * overloads copy an entity into an insert statement, and the two readEntity forms build or refill
 * an entity from a cursor row. All of them rely on one ordinal per column, 0 to 10, which is also
 * the cursor column after offset and one less than the bind index. A new field must therefore go
 * in at the same place in Properties, createTable, both bindValues and both readEntity.
 */
package com.ralvitia.networklib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.ralvitia.networklib.db.TokenInfo;

/**
 * DAO for table "TOKEN_INFO", in the form greenDAO's generator gives it.
 */
public class TokenInfoDao extends AbstractDao<TokenInfo, Long> {

    public static final String TABLENAME = "TOKEN_INFO";

    /**
     * Properties of entity TokenInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals are the positions used throughout this class; the last argument is the
         * SQL column name, as Email maps to EMAIL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property RefreshToken = new Property(2, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property CrmId = new Property(3, String.class, "crmId", false, "CRM_ID");
        public final static Property Scope = new Property(4, String.class, "scope", false, "SCOPE");
        public final static Property TokenType = new Property(5, String.class, "tokenType", false, "TOKEN_TYPE");
        public final static Property IsSessionToken = new Property(6, Boolean.class, "isSessionToken", false, "IS_SESSION_TOKEN");
        /**
         * customInfo, isOtpRequired, email and mobile follow the seven columns that UserTokenInfo
         * also has, at ordinals 7 to 10.
         */
        public final static Property CustomInfo = new Property(7, String.class, "customInfo", false, "CUSTOM_INFO");
        public final static Property IsOtpRequired = new Property(8, Boolean.class, "isOtpRequired", false, "IS_OTP_REQUIRED");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(10, String.class, "mobile", false, "MOBILE");
    }


    public TokenInfoDao(DaoConfig config) {
        super(config);
    }

    public TokenInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A column added here reaches a database that already has this table only through an
        // upgrade; DevOpenHelper's upgrade gets it there by dropping and recreating the table,
        // which loses its rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCESS_TOKEN\" TEXT," + // 1: accessToken
                "\"REFRESH_TOKEN\" TEXT," + // 2: refreshToken
                "\"CRM_ID\" TEXT," + // 3: crmId
                "\"SCOPE\" TEXT," + // 4: scope
                "\"TOKEN_TYPE\" TEXT," + // 5: tokenType
                "\"IS_SESSION_TOKEN\" INTEGER," + // 6: isSessionToken
                "\"CUSTOM_INFO\" TEXT," + // 7: customInfo
                "\"IS_OTP_REQUIRED\" INTEGER," + // 8: isOtpRequired
                "\"EMAIL\" TEXT," + // 9: email
                "\"MOBILE\" TEXT);"); // 10: mobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOKEN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TokenInfo entity) {
        // Clears any value bound for an earlier entity on a reused statement, so each null field
        // below ends up as SQL NULL.
        stmt.clearBindings();
        // Bind indexes are ordinal + 1, from id at 1 to mobile at 11.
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
            // Flags are stored as 1 for true and 0 for false; a null flag stays unbound and gives
            // NULL, so the column keeps three states.
            stmt.bindLong(7, isSessionToken ? 1L: 0L);
        }
        String customInfo = entity.getCustomInfo();
        if (customInfo != null) {
            stmt.bindString(8, customInfo);
        }
        Boolean isOtpRequired = entity.getIsOtpRequired();
        if (isOtpRequired != null) {
            stmt.bindLong(9, isOtpRequired ? 1L: 0L);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(11, mobile);
        }
    }

    /**
     * Same bindings as the Database overload, for a raw Android statement; the two must stay in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TokenInfo entity) {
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
        String customInfo = entity.getCustomInfo();
        if (customInfo != null) {
            stmt.bindString(8, customInfo);
        }
        Boolean isOtpRequired = entity.getIsOtpRequired();
        if (isOtpRequired != null) {
            stmt.bindLong(9, isOtpRequired ? 1L: 0L);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(11, mobile);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TokenInfo readEntity(Cursor cursor, int offset) {
        // Columns are read from offset + 0 to offset + 10 in constructor order; with offset 3,
        // mobile comes from column 13. Flags use getShort != 0, so a stored 1 reads true and 0
        // reads false, while NULL in any column gives a null field.
        TokenInfo entity = new TokenInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, //
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TokenInfo entity, int offset) {
        // Fills an existing entity with the same columns and rules as the constructor form,
        // replacing every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRefreshToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCrmId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setScope(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTokenType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsSessionToken(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCustomInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsOtpRequired(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMobile(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(TokenInfo entity, long rowId) {
        // Writes the row id from the insert back into the entity so that later updates and deletes
        // reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TokenInfo entity) {
        // A null entity yields a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TokenInfo entity) {
        // True once an id is set, by the caller or after insert; the entity itself is not checked
        // for null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
