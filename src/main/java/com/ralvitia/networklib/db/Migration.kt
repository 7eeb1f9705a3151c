/*
 * One schema step: version decides its order and whether it applies, and runMigration applies it.
 */
package com.ralvitia.networklib.db

import org.greenrobot.greendao.database.Database

internal interface Migration {
    val version: Int?
    fun runMigration(db: Database)
}
