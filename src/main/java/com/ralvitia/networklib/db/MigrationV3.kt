/*
 * For databases older than version 3, creates the app-support and token tables. The true flag
 * makes each create skip a table that already exists.
 */
package com.ralvitia.networklib.db

import com.ralvitia.networklib.greendao.AppSupportDao
import com.ralvitia.networklib.greendao.TokenInfoDao
import org.greenrobot.greendao.database.Database

internal class MigrationV3 : Migration {
    override val version: Int? = 3

    override fun runMigration(db: Database) {
        AppSupportDao.createTable(db, true)
        TokenInfoDao.createTable(db, true)
    }
}
