package org.dalrovio.myla311.locale

import app.database.DatabaseManager

object UserInfoCacheCleaner {
    fun clearUserInfo() {
        val databaseManager: DatabaseManager = DatabaseManager.getInstance()
        val sqLiteHelper = databaseManager.getSqLiteHelper()
        // Only the user_info table is wiped; all other tables keep their rows across a language
        // change.
        val tables: Array<String> = arrayOf("user_info")
        tables.forEach { sqLiteHelper.delete(it, null, null) }
    }
}
