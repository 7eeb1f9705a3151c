/*
 * Contract for storing the signed-in user's account record and remembering the logged-in user
 * name.
 */
package com.ralvitia.networklib.auth

import com.ralvitia.networklib.db.UserInfo

interface UserDataSource{

    fun getUserInfo():UserInfo?
    fun createUserAccount(userInfo: UserInfo, accountType: String)
    fun updateUserAccount(userInfo: UserInfo)
    fun deleteUserAccount()
    fun getSignedInUserName():String?
    fun saveLoggedInUserName(userName: String)
}
