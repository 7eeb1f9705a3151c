/*
 * Upgrades the database by running the package-level migrations V2 and V3 in ascending version
 * order. Each one runs only when the stored version is below its own. When db is null, nothing
 * runs.
 */
package com.ralvitia.networklib.db

import android.content.Context
import com.ralvitia.networklib.greendao.DaoMaster
import org.greenrobot.greendao.database.Database
import java.util.Collections

internal class GreenDaoUpgradeHelper(context: Context, dbName: String) : DaoMaster.OpenHelper(context, dbName) {

    private fun getMigrations(): List<Migration> {
        val migrations = ArrayList<Migration>()
        migrations.add(MigrationV2())
        migrations.add(MigrationV3())
        Collections.sort(migrations) { m1, m2 -> m1.version!!.compareTo(m2.version!!) }
        return migrations
    }

    override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
        getMigrations().forEach { migration ->
            if (oldVersion < migration.version!! && db != null) {
                migration.runMigration(db)
            }
        }
    }
}
