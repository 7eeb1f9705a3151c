/*
 * Keeps a history of app versions. checkForUpdate adds a row with the package's version code,
 * version name and last update time, but only when the table is empty or every stored row has a
 * lower version code. getAppInstallDetails turns every stored row into an InstallationDetails with
 * a formatted date. Both methods reach the database through the session kept in
 * NetworkManager.tokenDaoSession. While that session is null, checkForUpdate does nothing and
 * getAppInstallDetails returns an empty list.
 */
package com.ralvitia.networklib.db

import android.content.pm.PackageInfo
import android.os.Build
import com.ralvitia.networklib.appsupport.InstallationDetails
import com.ralvitia.networklib.greendao.DaoSession
import com.ralvitia.networklib.network.NetworkManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class AppSupportDaoMaster {

    /**
     * Read at construction and may still be null then, so getSession reads NetworkManager again
     * until it gets a session and keeps that one.
     */
    private var daoSession: DaoSession? = NetworkManager.tokenDaoSession

    private fun getSession() : DaoSession? {
        if (daoSession == null) {
            daoSession = NetworkManager.tokenDaoSession
        }
        return daoSession
    }

    fun checkForUpdate(packageInfo: PackageInfo) {

        val session = getSession()
        val timestamp = packageInfo.lastUpdateTime
        // From API 28 the long version code is used; older platforms widen the int versionCode so
        // both paths compare as Long.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { packageInfo.longVersionCode } else { packageInfo.versionCode.toLong() }
        val versionName = packageInfo.versionName
        val queryBuilder = session?.appSupportDao?.queryBuilder()
        val appSupportList = queryBuilder?.list()

        // Sorting in descending order puts the highest stored version code at index 0; with stored
        // codes 3, 7 and 5, index 0 holds 7.
        appSupportList?.sortByDescending { item -> item.versionCode }

        if (appSupportList.isNullOrEmpty()) {
            val appSupport = AppSupport()
            appSupport.versionCode = versionCode
            appSupport.versionName = versionName
            appSupport.timestamp = timestamp
            session?.insert(appSupport)
        } else {
            // With a highest stored code of 7, an installed code of 8 inserts a new row, while 7
            // or lower inserts nothing, so reinstalls of the same version add no duplicates.
            if (appSupportList[0].versionCode < versionCode) {
                val appSupport = AppSupport()
                appSupport.versionCode = versionCode
                appSupport.versionName = versionName
                appSupport.timestamp = timestamp
                session?.insert(appSupport)
            }
        }
    }

    fun getAppInstallDetails() : ArrayList<InstallationDetails>{
        val session = getSession()
        val queryBuilder = session?.appSupportDao?.queryBuilder()
        val appSupportList = queryBuilder?.list()

        val installationDetailsList = ArrayList<InstallationDetails>()
        appSupportList?.forEach { item ->
            val installationDetails = InstallationDetails()
            installationDetails.appVersionCode = item.versionCode.toString()
            installationDetails.appVersionName = item.versionName

            // The stored timestamp is packageInfo.lastUpdateTime in epoch milliseconds.
            val calendar = Date()
            calendar.time = item.timestamp
            // Two-digit day, month and year, then a 12-hour time with an AM/PM marker, in the
            // device's default locale; a new formatter is built for each row.
            val simpleDateFormat = SimpleDateFormat("dd/MM/yy h:mm a", Locale.getDefault())
            installationDetails.installationDate = simpleDateFormat.format(calendar)

            installationDetailsList.add(installationDetails)
        }
        return installationDetailsList
    }
}
