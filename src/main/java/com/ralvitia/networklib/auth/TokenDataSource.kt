/*
 * Contract shared by the local store, the remote endpoint and the repository that combines them,
 * for default and session tokens.
 */
package com.ralvitia.networklib.auth

interface TokenDataSource {

    fun getDefaultToken(): Token?

    fun getDefaultTokenFromRemote(): Token?

    fun saveDefaultToken(token: Token): Long?

    fun getSessionToken(): Token?

    fun saveSessionToken(token: Token): Long?

    fun deleteDefaultToken()

    fun deleteSessionToken()

    fun isSessionActive(): Boolean

    fun refreshToken(token: Token): Token?
}
