package com.ralvitia.networklib.utils

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Environment
import android.os.StatFs

/**
 * Device figures for the helpdesk snapshot: storage and memory in bytes, the active connection
 * type and the GPS state.
 */
object OSUtils {

    /**
     * Both figures are for the data partition. availableBytes counts only what apps may use, so it
     * can be less than the free space.
     */
    fun getTotalPhoneStorage(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    fun getFreePhoneStorage(): Long = StatFs(Environment.getDataDirectory().path).availableBytes

    /**
     * These are this process's JVM heap, not device RAM. totalMemory is the current heap size,
     * which can grow.
     */
    fun getFreeMemory(): Long = Runtime.getRuntime().freeMemory()

    fun getTotalMemory(): Long = Runtime.getRuntime().totalMemory()

    /**
     * Returns a ConnectivityManager.TYPE_* value, or -1 when no network is active.
     */
    fun getDataConnectionType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.type ?: -1
    }

    fun checkGPSStatus(context: Context): Boolean {
        // A missing location service reads as GPS off.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }
}
