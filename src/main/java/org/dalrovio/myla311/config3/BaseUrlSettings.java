package org.dalrovio.myla311.config3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * {@link SharedPreferences} based holder of the base URL
 */
public class BaseUrlSettings implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String EXTRA_BASE_URL = "org.myla311.extras.BaseURL";
    private static BaseUrlSettings INSTANCE;

    private final Object lock = new Object();
    private final SharedPreferences preferences;
    private String cachedUrl;

    /**
     * Creates a new instance using the default preferences for the passed Context
     * and registers it for preference changes
     *
     * @param context the Context to get the preferences from
     * @see #getInstance()
     */
    private BaseUrlSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // SharedPreferences holds listeners weakly, so registration lasts only while this
        // singleton stays strongly referenced through INSTANCE.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Instantiates a new instance of {@link BaseUrlSettings} if none exists yet.
     * <p/>
     * To access the available methods call {@link #getInstance()}
     *
     * @param context the Context to get the preferences from
     */
    public static synchronized void initialize(Context context) {
        if (INSTANCE == null)
            INSTANCE = new BaseUrlSettings(context);
    }

    public static String buildUrl(String endPoint) {
        return BaseUrlSettings.getInstance().getBaseUrl() + endPoint;
    }

    public static String buildUrlWithPath(String endPoint, String id) {
        return BaseUrlSettings.getInstance().getBaseUrl() + endPoint + id;
    }

    /**
     * Returns the singleton access point of this object
     *
     * @return the singleton instance
     */
    public static synchronized BaseUrlSettings getInstance() {
        // Throws until initialize has been called once, typically from the application start-up.
        if (INSTANCE == null)
            throw new IllegalStateException("not initialized");
        return INSTANCE;
    }

    /**
     * Returns the base URL this application will be hitting
     *
     * @return the base URL to use for this application
     */
    public String getBaseUrl() {
        // Reads and the cache reset share one lock so a caller never sees a half-updated value;
        // the listener clears the cache and the next call reloads from preferences.
        synchronized (lock) {
            if (cachedUrl == null)
                cachedUrl = preferences.getString(EXTRA_BASE_URL, ApiConfig.BASE_URL);

            return cachedUrl;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys are compared against a non-null constant; a null key, which some platform versions
        // pass when preferences are cleared, also resets the cache.
        if (key == null || EXTRA_BASE_URL.equals(key)) //reset the cached URL
            cachedUrl = null;
    }
}
