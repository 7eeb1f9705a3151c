package app.database;

/**
 * Lazy holder singleton. The class loader builds INSTANCE on the first getInstance call, so the
 * config has to be set before that call.
 */
public class DatabaseManager {

    private static DatabaseConfig databaseConfig;

    public static DatabaseManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static void setDatabaseConfig(DatabaseConfig databaseConfig) {
        DatabaseManager.databaseConfig = databaseConfig;
    }

    /**
     * Initializes DatabaseManager singleton outside the UI thread,
     * and invokes the provided callback on that background thread.
     *
     * @param databaseConfig Database configuration info
     * @param callback       run once the singleton is initialized, may be null
     */
    public static void initialize(DatabaseConfig databaseConfig, final Runnable callback) {
        // The config is stored before the thread starts, so the constructor run by getInstance on
        // that thread can see it.
        DatabaseManager.setDatabaseConfig(databaseConfig);
        new Thread() {
            @Override
            public void run() {
                // Opening the database may run onCreate or onUpgrade, so it is done off the
                // calling thread. The callback runs on that same background thread.
                DatabaseManager.getInstance();
                if (callback != null) {
                    callback.run();
                }
            }
        }.start();
    }

    private final DatabaseHelper sqLiteHelper;

    private static class SingletonHolder {
        private final static DatabaseManager INSTANCE = new DatabaseManager();
    }

    public DatabaseHelper getSqLiteHelper() {
        return sqLiteHelper;
    }

    private DatabaseManager() {
        // Once this throws, class initialization has failed, and later getInstance calls fail too
        // instead of retrying.
        if (databaseConfig == null) {
            throw new IllegalStateException("DatabaseManager is not initialized");
        }
        sqLiteHelper = new DatabaseHelper(databaseConfig.getContext(), databaseConfig.getName(), null, databaseConfig.getVersion());
        sqLiteHelper.setLifecycleListener(databaseConfig.getLifecycleListener());
        // The database is opened here, which runs the lifecycle callbacks before any DAO uses the
        // helper.
        sqLiteHelper.openDatabase();
    }

}
