package com.ralvitia.networklib.auth

import com.ralvitia.networklib.db.UserInfo

/**
 * Any caller reaching one of these methods gets NotImplementedError thrown.
 */
class UserRemoteDataSource : UserDataSource {
    override fun createUserAccount(userInfo: UserInfo, accountType: String) {
        TODO("not implemented")
    }

    override fun getUserInfo(): UserInfo {
        TODO("not implemented")
    }

    override fun deleteUserAccount() {
        TODO("not implemented")
    }

    override fun updateUserAccount(userInfo: UserInfo) {
        TODO("not implemented")
    }

    override fun getSignedInUserName(): String {
        TODO("not implemented")
    }

    override fun saveLoggedInUserName(userName: String) {
        TODO("not implemented")
    }

}
