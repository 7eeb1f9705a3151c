/*
 * Reads and writes RemoteUpdate rows, selected by remote category id, through the session kept in
 * NetworkManager.tokenDaoSession. Inserts use insertOrReplace, so an entity whose key is already
 * stored overwrites that row. Updates change only rows that already match and never create one.
 * While the session is null, writes do nothing and reads return null.
 */
package com.ralvitia.networklib.db

import com.ralvitia.networklib.greendao.DaoSession
import com.ralvitia.networklib.greendao.RemoteUpdateDao
import com.ralvitia.networklib.network.NetworkManager

internal class RemoteUpdateDaoMaster {

    /**
     * May be null at construction; getSession reads NetworkManager again until it gets a session
     * and keeps that one.
     */
    private var daoSession: DaoSession? = NetworkManager.tokenDaoSession

    private fun getSession() : DaoSession? {
        if (daoSession == null) {
            daoSession = NetworkManager.tokenDaoSession
        }
        return daoSession
    }

    fun getCategoryData(remoteCategoryId: String) : RemoteUpdate? {
        val session = getSession()
        val queryBuilder = session?.remoteUpdateDao?.queryBuilder()
        // When several rows share the id, only the first one the query returns is used.
        val tokenInfo = queryBuilder?.where(RemoteUpdateDao.Properties.RemoteCategoryId.eq(remoteCategoryId))?.list()
        if (tokenInfo.isNullOrEmpty()) {
            return null
        }
        return tokenInfo.first()
    }

    fun getAllCategoryData() : List<RemoteUpdate>? {
        val session = getSession()
        val queryBuilder = session?.remoteUpdateDao?.queryBuilder()
        // Returns null when there is no session and an empty list when the table has no rows.
        return queryBuilder?.list()
    }

    fun insertRemoteUpdateData(remoteUpdateEntity: RemoteUpdate) {
        val session = getSession()
        // A row with the same primary key is replaced rather than duplicated.
        session?.remoteUpdateDao?.insertOrReplace(remoteUpdateEntity)
    }

    fun deleteRemoteUpdateData(remoteCategoryId: String) {
        val session = getSession()
        val queryBuilder = session?.remoteUpdateDao?.queryBuilder()
        val remoteUpdateEntity = queryBuilder?.where(RemoteUpdateDao.Properties.RemoteCategoryId.eq(remoteCategoryId))?.list()
        // Deletes every row with that category id in one transaction; with no matches, nothing is
        // removed.
        getSession()?.remoteUpdateDao?.deleteInTx(remoteUpdateEntity)
    }

    fun updateRemoteUpdateData(remoteCategoryData: String, remoteCategoryVersion: Int, remoteCategoryId: String) {
        val session = getSession()
        val queryBuilder = session?.remoteUpdateDao?.queryBuilder()
        val remoteUpdateEntityList = queryBuilder?.where(RemoteUpdateDao.Properties.RemoteCategoryId.eq(remoteCategoryId))?.list()
        // Each matching row gets the new version and data and is written back on its own; an
        // unknown id changes nothing.
        remoteUpdateEntityList?.forEach { item ->
            item.remoteCategoryVersion = remoteCategoryVersion
            item.remoteCategoryData = remoteCategoryData
            getSession()?.remoteUpdateDao?.update(item)
        }
    }

    fun insertDefaultRemoteUpdateData(defaultRemoteUpdateData: ArrayList<RemoteUpdate>) {
        // Inserts the items one at a time rather than in one transaction, so a later item with the
        // same key replaces an earlier one.
        defaultRemoteUpdateData.forEach { item ->
            insertRemoteUpdateData(item)
        }
    }
}
