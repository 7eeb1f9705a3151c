/*
 * Holds the application context, database name, schema version and lifecycle listener that
 * DatabaseManager reads when it builds its DatabaseHelper. Each setter returns this, so the calls
 * can be chained.
 */
package app.database;

import android.content.Context;

public class DatabaseConfig {

    private Context context;
    private DatabaseLifecycleListener lifecycleListener;
    private String name;
    private int version;

    public DatabaseConfig(Context context) {
        // The application context outlives any single activity, so this config can be kept in a
        // static field.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public DatabaseLifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public DatabaseConfig setLifecycleListener(DatabaseLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
        return this;
    }

    public DatabaseConfig setName(String name) {
        this.name = name;
        return this;
    }

    public DatabaseConfig setVersion(int version) {
        this.version = version;
        return this;
    }
}
