/*
 * Contract for reading and saving the signed-in user's name.
 */
package com.ralvitia.networklib.auth

interface UserDetailsHelper {
    fun getSignedInUserName(): String?

    fun saveSignedInUserName(userName: String)
}
