/*
 * Keeps user info in a greenDAO table reached through NetworkManager.tokenDaoSession; each insert
 * first clears the table, so after an insert only that row remains.
 */
package com.ralvitia.networklib.db

import com.ralvitia.networklib.greendao.DaoSession
import com.ralvitia.networklib.network.NetworkManager

class UserInfoDaoMaster {

    private var daoSession: DaoSession? = null
    /**
     * Fetches the session again when it was still null at construction.
     */
    private fun getSession(): DaoSession? {
        if (daoSession == null) daoSession = NetworkManager.tokenDaoSession
        return daoSession
    }

    init {
        daoSession = NetworkManager.tokenDaoSession
    }

    fun deleteUserInfo() {
        getSession()?.userInfoDao?.deleteAll()
    }

    fun getUserInfo(): MutableList<UserInfo?>? {
        return getSession()?.userInfoDao?.queryBuilder()?.list()
    }

    fun insertUserInfo(userInfo: UserInfo?) {
        deleteUserInfo()
        getSession()?.userInfoDao?.insert(userInfo)
    }

}
