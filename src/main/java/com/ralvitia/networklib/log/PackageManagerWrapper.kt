/*
 * Wraps the app's PackageManager to read this package's PackageInfo and to check whether the
 * package holds a permission, returning null or false rather than throwing when a lookup fails.
 */
package com.ralvitia.networklib.log

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class PackageManagerWrapper(context: Context) {

    private val context: Context

    init {
        // Keeps the application context, so holding this wrapper does not keep a shorter-lived
        // context such as an Activity alive.
        this.context = context.applicationContext
    }

    fun getPackageInfo(): PackageInfo? {
        val packageManager = context.packageManager ?: return null

        var packageInfo: PackageInfo? = null
        try {
            // Flags of 0 request the basic PackageInfo with no optional sections.
            packageInfo = packageManager.getPackageInfo(
                context.packageName,
                0
            )
        } catch (nnfe: PackageManager.NameNotFoundException) {
            // Ignore
        } catch (e: Exception) {
            // Ignore
            e.printStackTrace()
        }

        return packageInfo
    }

    fun hasPermission(permission: String): Boolean {
        val packageManager = context.packageManager ?: return false

        return try {
            // Only PERMISSION_GRANTED gives true; a denial or any exception gives false.
            packageManager.checkPermission(permission, context.packageName) == PackageManager.PERMISSION_GRANTED
        } catch (ex: Exception) {
            // Ignore
            false
        }
    }
}
