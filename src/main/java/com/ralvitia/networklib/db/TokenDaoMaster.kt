/*
 * Stores two kinds of token in one table: a default token written with id 0 and a session token
 * written with id 1. Because writes use insertOrReplace, each new write replaces the earlier token
 * at that id. Reads and deletes select rows by the IsSessionToken flag (0 for default, 1 for
 * session), not by id, so the entity's flag must match the insert method used, since those methods
 * set only the id.
 */
package com.ralvitia.networklib.db

import com.ralvitia.networklib.greendao.DaoSession
import com.ralvitia.networklib.greendao.TokenInfoDao
import com.ralvitia.networklib.network.NetworkManager

class TokenDaoMaster {
    private var daoSession: DaoSession? = NetworkManager.tokenDaoSession

    private fun getSession() : DaoSession? {
        if (daoSession == null) {
            daoSession = NetworkManager.tokenDaoSession
        }
        return daoSession
    }

    fun getDefaultToken() : TokenInfo? {
        val session = getSession()
        val queryBuilder = session?.tokenInfoDao?.queryBuilder()
        // Rows with the flag set to 0 count as default tokens; if there are several, the first one
        // returned wins.
        val tokenInfo = queryBuilder?.where(TokenInfoDao.Properties.IsSessionToken.eq(0))?.list()
        if (tokenInfo.isNullOrEmpty()) {
            return null
        }
        return tokenInfo.first()
    }

    fun getSessionToken() : TokenInfo? {
        val session = getSession()
        val queryBuilder = session?.tokenInfoDao?.queryBuilder()
        val tokenInfo = queryBuilder?.where(TokenInfoDao.Properties.IsSessionToken.eq(1))?.list()
        if (tokenInfo.isNullOrEmpty()) {
            return null
        }
        return tokenInfo.first()
    }

    fun insertSessionToken(tokenInfoEntity: TokenInfo?) : Long? {
        // This changes the caller's object; fixing the id at 1 makes each later session token
        // overwrite the earlier one. The result is the row id, or null when there is no session.
        tokenInfoEntity?.id = 1L
        return getSession()?.tokenInfoDao?.insertOrReplace(tokenInfoEntity)
    }

    fun insertDefaultToken(tokenInfoEntity: TokenInfo?) : Long? {
        // Id 0 is kept for the default token, so inserting again replaces it instead of adding a
        // row.
        tokenInfoEntity?.id = 0L
        return getSession()?.tokenInfoDao?.insertOrReplace(tokenInfoEntity)
    }

    fun deleteSessionToken() {
        val session = getSession()
        val queryBuilder = session?.tokenInfoDao?.queryBuilder()
        val tokenInfo = queryBuilder?.where(TokenInfoDao.Properties.IsSessionToken.eq(1))?.list()
        // Deletes every row flagged as a session token in one transaction, whatever its id.
        getSession()?.tokenInfoDao?.deleteInTx(tokenInfo)
    }

    fun deleteDefaultToken() {
        val session = getSession()
        val queryBuilder = session?.tokenInfoDao?.queryBuilder()
        val tokenInfo = queryBuilder?.where(TokenInfoDao.Properties.IsSessionToken.eq(0))?.list()
        getSession()?.tokenInfoDao?.deleteInTx(tokenInfo)
    }

    fun deleteTokenTable() {
        // Clears the whole table, removing both the default and the session token.
        getSession()?.tokenInfoDao?.deleteAll()
    }
}
