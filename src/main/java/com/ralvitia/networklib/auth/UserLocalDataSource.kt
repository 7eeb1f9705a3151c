/*
 * Keeps the user record in the UserInfo table through UserInfoDaoMaster, and the logged-in name in
 * SharedPreferences under KEY_USER_NAME. Create and update clear the table before they insert,
 * which is why getUserInfo reads only the first row.
 */
package com.ralvitia.networklib.auth

import android.content.SharedPreferences
import com.ralvitia.networklib.db.UserInfo
import com.ralvitia.networklib.db.UserInfoDaoMaster

class UserLocalDataSource(private val prefs: SharedPreferences, private val userInfoDaoMaster: UserInfoDaoMaster) : UserDataSource {
    companion object {
        const val KEY_USER_NAME = "logged_in_user_name"
    }

    override fun getUserInfo(): UserInfo? {
        // This queries the DAO twice. It returns null when the list is null or empty, and the
        // first row otherwise.
        if (userInfoDaoMaster.getUserInfo().isNullOrEmpty().not())
            return userInfoDaoMaster.getUserInfo()?.get(0)
        return null
    }

    override fun createUserAccount(userInfo: UserInfo, accountType: String) {
        // Whether a user already exists is checked through AuthManager, not through this DAO. If
        // one does, the table is cleared before the insert.
        if (AuthManager.getUserInfo() != null) {
            userInfoDaoMaster.deleteUserInfo()
            userInfoDaoMaster.insertUserInfo(userInfo)
        } else {
            userInfoDaoMaster.insertUserInfo(userInfo)
        }
    }

    override fun updateUserAccount(userInfo: UserInfo) {
        userInfoDaoMaster.deleteUserInfo()
        userInfoDaoMaster.insertUserInfo(userInfo)
    }

    override fun deleteUserAccount() {
        userInfoDaoMaster.deleteUserInfo()
    }

    override fun getSignedInUserName(): String {
        // Returns "" instead of null when no name has been saved.
        return prefs.getString(KEY_USER_NAME, "") ?: ""
    }

    override fun saveLoggedInUserName(userName: String) {
        // apply writes to disk in the background, and the new value can be read from prefs right
        // away.
        prefs.edit().putString(KEY_USER_NAME, userName).apply()
    }
}
