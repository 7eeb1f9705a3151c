package app.database;

import android.annotation.TargetApi;
import android.content.Context;

/**
 * A listener class for handling life-cycle events for database.
 *
 */
public interface DatabaseLifecycleListener {

    /**
     * Called when the database is created for the first time. This is where the
     * creation of tables and the initial population of the tables should
     * happen.
     *
     * @param database the current instance of the database helper.
     * @param context  an instance of the application context.
     */
    void onCreate(DatabaseHelper database, Context context);

    /**
     * Called when the database needs to be upgraded. The implementation should
     * use this method to drop tables, add tables, or do anything else it needs
     * to upgrade to the new schema version.
     *
     * @param database   the current instance of the database helper.
     * @param oldVersion the old database version.
     * @param newVersion the new database version.
     * @param context  instance of the application context.
     */
    void onUpgrade(DatabaseHelper database, int oldVersion, int newVersion, Context context);

    /**
     * Called when the database connection is being configured.
     * This method is called before {@link #onCreate} and {@link #onUpgrade}.
     */
    @TargetApi(16)
    void onConfigure();

    /**
     * Called when the database has been opened, after calling
     * <code>super.onOpen()</code>.
     */
    void onOpen();

}
