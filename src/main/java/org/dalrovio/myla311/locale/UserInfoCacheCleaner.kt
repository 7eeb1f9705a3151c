package org.dalrovio.myla311.locale

import app.database.DatabaseManager

object UserInfoCacheCleaner {
    fun clearUserInfo() {
        val databaseManager: DatabaseManager = DatabaseManager.getInstance()
        val sqLiteHelper = databaseManager.getSqLiteHelper()
        // Every table except user_info is dropped and created again, so the lookup tables are
        // seeded in the newly saved language while the signed-in user stays.
        val tables: Array<String> = arrayOf("user_info")
        sqLiteHelper.recreateAllTables(tables)
    }
}
