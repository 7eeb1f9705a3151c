/*
 * Opens the database with DaoMaster.DevOpenHelper and replaces its upgrade step with local
 * migrations that create, or drop and recreate, greenDAO tables. After both onCreate and onUpgrade
 * it calls NetworkManager.databaseHelper so dependent code can react. The nested Migration
 * interface hides the package-level one inside this class and takes a nullable Database.
 */
package com.ralvitia.networklib.db

import android.content.Context
import com.ralvitia.networklib.greendao.AppSupportDao
import com.ralvitia.networklib.greendao.DaoMaster
import com.ralvitia.networklib.greendao.RemoteUpdateDao
import com.ralvitia.networklib.greendao.TicketInfoDao
import com.ralvitia.networklib.greendao.TokenInfoDao
import com.ralvitia.networklib.greendao.UserInfoDao
import com.ralvitia.networklib.greendao.UserTokenInfoDao
import com.ralvitia.networklib.network.NetworkManager
import org.greenrobot.greendao.database.Database
import java.util.Collections

/**
 * Helper class for handling schema migrations.
 */
internal class DatabaseUpgradeHelper(context: Context, name: String) : DaoMaster.DevOpenHelper(context, name) {

    private interface Migration {
        val version: Int?

        fun runMigration(database: Database?)
    }

    private class MigrationV5 : Migration {
        override val version: Int? = 5

        override fun runMigration(database: Database?) {
            // Passing true makes each create skip a table that already exists, so this step keeps
            // existing rows.
            AppSupportDao.createTable(database, true)
            TicketInfoDao.createTable(database, true)
            TokenInfoDao.createTable(database, true)
            UserTokenInfoDao.createTable(database, true)
            UserInfoDao.createTable(database, true)
        }
    }

    private class MigrationV7 : Migration {
        /**
         * The ordering and run check use this value, 6, not the number in the class name.
         */
        override val version: Int? = 6

        override fun runMigration(database: Database?) {
            RemoteUpdateDao.createTable(database, true)
            // Dropping before recreating rebuilds the token tables with the current columns and
            // discards their stored rows; the user token table is handled the same way below.
            TokenInfoDao.dropTable(database, true)
            AppSupportDao.createTable(database, true)
            TicketInfoDao.createTable(database, true)
            TokenInfoDao.createTable(database, true)
            UserInfoDao.createTable(database, true)
            UserTokenInfoDao.dropTable(database, true)
            UserTokenInfoDao.createTable(database, true)
        }
    }

    private fun getMigrations():  List<Migration> {
        val migrations = ArrayList<Migration>()
        migrations.add(MigrationV5())
        migrations.add(MigrationV7())
        // Sorts ascending by version so older steps run first; a null version would throw here.
        Collections.sort(migrations) { m1, m2 -> m1.version!!.compareTo(m2.version!!) }
        return migrations
    }

    override fun onCreate(database: Database?) {
        super.onCreate(database)
        NetworkManager.databaseHelper?.onDatabaseCreate()
    }

    /**
     * Example: from version 4, both steps run (4 < 5 and 4 < 6). From version 6 with a new version
     * of 7 or more, neither check passes, so the else branch runs the version-6 steps once for
     * each of the two list entries.
     */
    override fun onUpgrade(database: Database?, oldVersion: Int, newVersion: Int) {
        getMigrations().forEach { migration ->

            if (oldVersion < migration.version!!) {
                migration.runMigration(database)

            } else if (oldVersion >= 5 && newVersion >= 7) {
                val migrationV7 = MigrationV7()
                migrationV7.runMigration(database)
            }
        }
        // Gets the same callback as a fresh install once the migrations have run.
        NetworkManager.databaseHelper?.onDatabaseCreate()
    }
}
