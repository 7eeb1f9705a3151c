/*
 * Binds one table name and one model class to the shared DatabaseHelper, so callers can insert,
 * query, update and delete rows of that table without repeating those arguments. Most calls pass
 * mode -1 to the model's conversion methods, and queryWithMode lets the caller choose the mode.
 * DatabaseManager must already have a config before a GenericDao is constructed, because the
 * helper comes from its singleton.
 */
package app.database;

import java.util.List;

public class GenericDao<T extends DatabaseModel> {

    protected final String tableName;
    protected final Class<T> modelClass;
    protected final DatabaseHelper databaseHelper;

    public GenericDao(String tableName, Class<T> modelClass) {
        this.tableName = tableName;
        this.modelClass = modelClass;
        // This is read once, at construction, and throws IllegalStateException if DatabaseManager
        // has no config yet.
        this.databaseHelper = DatabaseManager.getInstance().getSqLiteHelper();
    }

    public int deleteAll() {
        // A null where clause deletes every row, and the number of deleted rows is returned.
        return databaseHelper.delete(tableName, null, null);
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public long insert(T item) {
        return databaseHelper.insert(tableName, item, -1, null);
    }

    public void insertAll(List<T> list) {
        // The transaction makes all the inserts commit together; if an exception escapes before
        // markTransactionSuccessful, endTransaction in finally rolls them all back.
        try {
            databaseHelper.beginTransaction();
            for (final T item : list) {
                databaseHelper.insert(tableName, item, -1, null);
            }
            databaseHelper.markTransactionSuccessful();
        } finally {
            databaseHelper.endTransaction();
        }
    }

    public List<T> queryAll() {
        // Reads all columns with no filter and no ordering.
        return databaseHelper.queryWithOrder(modelClass, -1, tableName, null, null, null, null, null, null);
    }

    public List<T> queryWithMode(int mode, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder) {
        return databaseHelper.queryWithOrder(modelClass, mode, tableName, projection, selection, selectionArgs, groupBy, having, sortOrder);
    }

    public List<T> queryWhere(String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder) {
        return databaseHelper.queryWithOrder(modelClass, -1, tableName, projection, selection, selectionArgs, groupBy, having, sortOrder);
    }

    public List<T> queryWithLimit(String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder, String limit) {
        return databaseHelper.queryWithLimit(modelClass, -1, tableName, projection, selection, selectionArgs, groupBy, having, sortOrder, limit);
    }

    public List<T> rawQueryList(String sQl, String[] args) {
        return databaseHelper.rawQueryList(modelClass, -1, sQl, args);
    }

    public int update(T object, String whereClause, String[] whereArgs) {
        return databaseHelper.update(tableName, object, -1, whereClause, whereArgs);
    }

}
