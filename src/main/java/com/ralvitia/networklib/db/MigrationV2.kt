/*
 * For databases older than version 2, adds a department-name column to user_info, taking the
 * column name from the generated greenDAO property.
 */
package com.ralvitia.networklib.db

import com.ralvitia.networklib.greendao.UserInfoDao
import org.greenrobot.greendao.database.Database

internal class MigrationV2 : Migration {
    override val version: Int? = 2

    override fun runMigration(db: Database) {
        db.execSQL("ALTER TABLE user_info ADD COLUMN ${UserInfoDao.Properties.DepartmentName.columnName} String")
    }
}
