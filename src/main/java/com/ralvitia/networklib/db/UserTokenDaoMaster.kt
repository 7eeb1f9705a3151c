/*
 * Stores default and session tokens in one greenDAO table, told apart by the IsSessionToken column
 * compared as 0 or 1. insertTokenInfo deletes existing rows of the same kind before inserting. The
 * getters return the first matching row, or null when none match. The session comes from
 * NetworkManager.tokenDaoSession and is fetched again if it was null.
 */
package com.ralvitia.networklib.db

import com.ralvitia.networklib.greendao.DaoSession
import com.ralvitia.networklib.greendao.UserTokenInfoDao
import com.ralvitia.networklib.network.NetworkManager

class UserTokenDaoMaster {

    private var daoSession: DaoSession? = null
    private fun getSession(): DaoSession? {
        if (daoSession == null) daoSession = NetworkManager.tokenDaoSession
        return daoSession
    }

    init {
        daoSession = NetworkManager.tokenDaoSession
    }

    fun deleteTokenTable() {
        getSession()?.userTokenInfoDao?.deleteAll()
    }

    fun getDefaultToken() : UserTokenInfo? {
        val list = getSession()?.userTokenInfoDao?.queryBuilder()?.where(
            UserTokenInfoDao.Properties.IsSessionToken.eq(0))?.list()
        return when(list.isNullOrEmpty()) {
            true -> null
            false -> list[0]
        }
    }

    fun deleteDefaultToken() {
        // This bulk delete does not detach cached entities, so instances already loaded through
        // the session may stay in its identity scope.
        getSession()?.userTokenInfoDao?.queryBuilder()?.where(
            UserTokenInfoDao.Properties.IsSessionToken.eq(0))?.buildDelete()
            ?.executeDeleteWithoutDetachingEntities()
    }

    fun getSessionToken() : UserTokenInfo? {
        val list = getSession()?.userTokenInfoDao?.queryBuilder()?.where(
            UserTokenInfoDao.Properties.IsSessionToken.eq(1))?.list()
        return when(list.isNullOrEmpty()) {
            true -> null
            false -> list[0]
        }
    }

    fun deleteSessionToken() {
        getSession()?.userTokenInfoDao?.queryBuilder()?.where(
            UserTokenInfoDao.Properties.IsSessionToken.eq(1))?.buildDelete()
            ?.executeDeleteWithoutDetachingEntities()
    }

    fun insertTokenInfo(tokenInfo: UserTokenInfo?) {
        // Any value but true, including a null tokenInfo, clears the default-token rows instead.
        if (tokenInfo?.isSessionToken == true) deleteSessionToken()
        else deleteDefaultToken()

        getSession()?.userTokenInfoDao?.insert(tokenInfo)
    }

}
