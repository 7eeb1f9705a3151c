/*
 * Answers whether the device has an active network, using a ConnectivityManager fetched once and
 * cached statically.
 */
package org.dalrovio.myla311.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private static ConnectivityManager connectivityManager;

    public static void initConnectivityManager(Context context) {
        if (connectivityManager == null) {
            // Taken from the application context so the cache does not hold an activity; contexts
            // passed later are ignored.
            connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public static boolean isConnected(Context context) {
        initConnectivityManager(context);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isConnectedOrConnecting(Context context) {
        initConnectivityManager(context);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Unlike isConnected, this is also true while a connection is still being set up; no
        // active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
