/*
 * Satisfies the user data-source contract by handing every call straight to the local data source,
 * passing its arguments and results through unchanged.
 */
package com.ralvitia.networklib.auth

import com.ralvitia.networklib.db.UserInfo

/**
 * Account creation, reads, updates, deletion and the signed-in name all go through localDataSource
 * only.
 */
class UserRepository (
    private val localDataSource: UserDataSource,
    private val remoteDataSource: UserDataSource
) : UserDataSource {


    override fun createUserAccount(userInfo: UserInfo, accountType: String) {
        localDataSource.createUserAccount(userInfo, accountType)
    }

    /**
     * Returns null whenever the local source has no stored user.
     */
    override fun getUserInfo(): UserInfo? {
        return localDataSource.getUserInfo()
    }

    override fun deleteUserAccount() {
        localDataSource.deleteUserAccount()
    }

    override fun updateUserAccount(userInfo: UserInfo) {
        localDataSource.updateUserAccount(userInfo)
    }

    /**
     * A null name from the local source is turned into an empty string, so callers always receive
     * a non-null value.
     */
    override fun getSignedInUserName(): String {
        return localDataSource.getSignedInUserName() ?: ""
    }

    override fun saveLoggedInUserName(userName: String) {
        localDataSource.saveLoggedInUserName(userName)

    }

}
