package app.database;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A database helper that maps the values of {@link DatabaseModel
 * DatabaseModels} to database rows, inserts them and retrieves them.
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "MappedSQLiteOpenHelper";

    private final Context context;

    private DatabaseLifecycleListener lifecycleListener;

    private SQLiteDatabase database;

    /**
     * Create a new instance of the Mapped SQLiteOpenHelper.
     *
     * @param context context.
     * @param name    name of the database.
     * @param factory cursor factory, if any.
     * @param version version number of the database.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * Builds one model per cursor row and always closes the cursor. A null cursor gives an empty
     * list.
     */
    private <M extends DatabaseModel> List<M> readRows(Class<M> clazz, int mode, Cursor cursor) {
        List<M> results = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        M object = clazz.newInstance();
                        ContentValues objectValues = new ContentValues();
                        DatabaseUtils.cursorRowToContentValues(cursor, objectValues);
                        // The same mode value goes to every row.
                        object.fromContentValues(objectValues, mode);
                        results.add(object);
                    } catch (InstantiationException e) {
                        // Instantiation goes through reflection, so a model without a public
                        // no-argument constructor only fails here, when rows are read.
                        throw new IllegalArgumentException("Model class must have public no-argument constructor", e);
                    } catch (IllegalAccessException e) {
                        throw new IllegalArgumentException("Model class must have public no-argument constructor", e);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return results;
    }

    /**
     * Query the database table using the supplied parameters.
     *
     * @param table         tables to include in the query.
     * @param columns       columns to include in the query.
     * @param selection     for the where clause.
     * @param selectionArgs arguments to substitute the placeholders "?"
     * @param groupBy       for the group by clause.
     * @param having        for the having clause.
     * @param orderBy       for the order by clause.
     * @param limit         for the number of rows to return.
     * @return list of response records
     */
    public <M extends DatabaseModel> List<M> queryWithLimit(Class<M> resultClass, int mode, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        return readRows(resultClass, mode, cursor);
    }

    /**
     * Raw query the database using the supplied arguments.
     *
     * @param query to fire on the database.
     * @return query results.
     */
    public <M extends DatabaseModel> List<M> rawQueryList(Class<M> resultClass, int mode, String query, String[] selectionArgs) {
        Cursor cursor = database.rawQuery(query, selectionArgs);
        return readRows(resultClass, mode, cursor);
    }

    /**
     * Recreate all tables associated with the open database. Recreated
     * excluding the list of tables provided.
     *
     * @param exclusions tables to exclude while recreating all tables.
     */
    public void recreateAllTables(String[] exclusions) {
        // The drop runs nested inside the create transaction, so a failed create rolls the drop back
        // too.
        try {
            beginTransaction();
            dropAllTables(exclusions);
            // Throws NullPointerException if no lifecycle listener has been set. That exception is
            // caught below, so the transaction is not marked successful and rolls back.
            lifecycleListener.onCreate(this, context);
            markTransactionSuccessful();
        } catch (Throwable e) {
            Log.e("MappedSQLiteOpenHelper", "failed to insert all tables", e);
        } finally {
            endTransaction();
        }
    }

    /**
     * Set the lifecycle listener for handling
     * creating, upgrading, & dropping tables.
     *
     * @param lifecycleListener the DatabaseLifecycleListener
     */
    public void setLifecycleListener(DatabaseLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    /**
     * @see SQLiteDatabase#setTransactionSuccessful
     */
    public void markTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /**
     * Update a record on the database with the given selection arguments.
     *
     * @param object        the model to create values from, for the update statement.
     * @param table         the name of the table to update.
     * @param where         for the where clause.
     * @param whereArgs     arguments to substitute the "?" placeholders.
     * @param <M>           the parameterized type.
     * @return number of records updated.
     */
    public <M extends DatabaseModel> int update(String table, M object, int mode, String where, String[] whereArgs) {
        ContentValues values = new ContentValues();
        object.toContentValues(values, mode);
        return database.update(table, values, where, whereArgs);
    }

    /**
     * @see SQLiteDatabase#beginTransaction
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * @see SQLiteDatabase#delete
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    /**
     * Drop all tables associated with the open database. Exclude the tables
     * provided in the exclusions array from deletion.
     *
     * @param exclusions the tables to exclude during deletion process
     */
    public void dropAllTables(String[] exclusions) {
        try {
            beginTransaction();
            // A null exclusions array throws inside the try. It is only logged, and nothing gets
            // dropped.
            List<String> list = Arrays.asList(exclusions);
            List<String> tables = new ArrayList<>();
            Cursor cursor = database.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Column 1 of sqlite_master is the name column.
                    final String tableName = cursor.getString(1);
                    // These system and bookkeeping tables are never dropped, nor are the excluded
                    // ones.
                    if (!(tableName.equals("android_metadata") || tableName.equals("sqlite_sequence") || list.contains(tableName))) {
                        tables.add(tableName);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
            for (String table : tables) {
                // Table names are concatenated into the statement without quoting.
                database.execSQL("DROP TABLE IF EXISTS " + table);
            }
            markTransactionSuccessful();
        } catch (Throwable e) {
            Log.e("MappedSQLiteOpenHelper", "failed to delete all tables", e);
        } finally {
            endTransaction();
        }
    }

    /**
     * @see SQLiteDatabase#endTransaction
     */
    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * Execute a single SQL statement.
     *
     * @param sql
     *            the SQL statement to execute.
     */
    public void execSql(String sql) {
        database.execSQL(sql);
    }

    /**
     * @return the open database
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Execute a desired script; commonly used to drop/create tables.
     *
     * @param script
     *            composed of SQL statements that are separated by line breaks.
     */
    public void executeScript(String script) {
        // Each line is one statement. A statement spread over several lines would be run as broken
        // fragments.
        String[] sqlStatements = TextUtils.split(script,
                System.getProperty("line.separator"));

        for (String sqlStatement : sqlStatements) {
            if (sqlStatement != null) {
                sqlStatement = sqlStatement.trim();
                if (!sqlStatement.isEmpty()
                        && !sqlStatement.startsWith("--")) {
                    database.execSQL(sqlStatement);
                } else {
                    Log.e("SQLiteOpenHelper", "Skipped: '"
                            + sqlStatement + "'");
                }
            }
        }
    }

    /**
     * Execute a wanted SQL script from the application's assets directory.
     *
     * @param name
     *            of the script file.
     * @throws IOException
     *             if the script file cannot be opened or read.
     */
    public void executeAssetScript(String name) throws IOException {
        // The whole asset is read into memory and then run as a script.
        InputStream is = new BufferedInputStream(context.getAssets().open(
                name));
        ByteArrayOutputStream sqlBuffer = new ByteArrayOutputStream();

        byte[] buf = new byte[1024];
        int len;
        while ((len = is.read(buf)) >= 0) {
            sqlBuffer.write(buf, 0, len);
        }

        // Decoded with the platform's default charset.
        executeScript(sqlBuffer.toString());
    }

    /**
     * Insert a row to the database.
     *
     * @param table         name of the table.
     * @param object        to insert into the table.
     * @param mode          the mode to use.
     * @param nullColumnHack the nullColumnHack.
     * @param <M>           the parameterized type.
     * @return identity of the newly inserted record.
     */
    public <M extends DatabaseModel> long insert(String table, M object, int mode, String nullColumnHack) {
        ContentValues values = new ContentValues();
        object.toContentValues(values, mode);

        // Insert returns -1 on failure. In that case the model's id is left as it was.
        long id = database.insert(table, nullColumnHack, values);
        if (id != -1) {
            object.setId(id);
        }

        return id;
    }

    @Override
    @TargetApi(16)
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        if (lifecycleListener != null) {
            lifecycleListener.onConfigure();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The database is stored while it is being created, so listener code calling helper
        // methods can reach it before getWritableDatabase returns.
        this.database = database;
        database.beginTransaction();
        try {
            if (lifecycleListener != null) {
                lifecycleListener.onCreate(this, context);
            }
            // An exception from the listener is only logged, so the open still succeeds, with the
            // create rolled back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("MappedSQLiteOpenHelper", "Error while creating database", e);
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (lifecycleListener != null) {
            lifecycleListener.onOpen();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
        // Same as onCreate: an upgrade that fails is logged and rolled back, but the database
        // still opens with the new version.
        this.database = database;
        database.beginTransaction();
        try {
            if (lifecycleListener != null) {
                lifecycleListener.onUpgrade(this, oldVersion, newVersion, context);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("MappedSQLiteOpenHelper", "Error while updating database", e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Opens a writable database (or a readable database if there is an issue
     * with opening the writable one).
     */
    public void openDatabase() {
        try {
            this.database = getWritableDatabase();
        } catch (SQLiteException ex) {
            // If this call also fails, the SQLiteException reaches the DatabaseManager
            // constructor. A readable database rejects later writes.
            this.database = getReadableDatabase();
            Log.e("MappedSQLiteOpenHelper", "Unable to get writable database", ex);
        }
    }

    /**
     * Query the database table using the supplied parameters.
     *
     * @param table         tables to include in the query.
     * @param columns       columns to include in the query.
     * @param selection     for the where clause.
     * @param selectionArgs arguments to substitute the placeholders "?"
     * @param groupBy       for the group by clause.
     * @param having        for the having clause.
     * @param orderBy       for the order by clause.
     * @return a list of responses records.
     */
    public <M extends DatabaseModel> List<M> queryWithOrder(Class<M> resultClass, int mode, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        return readRows(resultClass, mode, cursor);
    }

}
