/*
 * Combines a local and a remote TokenDataSource. Reads go to the local store first, and a missing
 * default token is fetched from the remote and then cached locally. Both save methods set
 * isSessionToken before they delegate. After a refresh, the new token goes to the session store or
 * the default store, depending on whether a session is active.
 */
package com.ralvitia.networklib.auth

class TokenRepository(private val localDataSource: TokenDataSource,private val remoteDataSource: TokenDataSource) : TokenDataSource {

    override fun getDefaultToken(): Token? {
        var token = localDataSource.getDefaultToken()
        // If there is no tokenInfo in the localdatasource fetch it from the remote
        if (token.isNotNull().not())
            // A stored token with a null accessToken also counts as missing and triggers a remote
            // fetch.
            token = getDefaultTokenFromRemote()

        return token
    }

    override fun getDefaultTokenFromRemote(): Token? {
        var token = remoteDataSource.getDefaultToken()

        // Only tokens with an access token are cached. A null response, or one without an access
        // token, is returned without being saved.
        if (token != null && token.accessToken != null)
            saveDefaultToken(token)

        return token
    }

    override fun saveDefaultToken(token: Token): Long? {
        // This mutates the caller's token, as saveSessionToken does with true.
        token.isSessionToken = false
        return localDataSource.saveDefaultToken(token)
    }

    override fun getSessionToken(): Token? {
        return localDataSource.getSessionToken()
    }

    override fun saveSessionToken(token: Token): Long? {
        token.isSessionToken = true
        return localDataSource.saveSessionToken(token)
    }

    override fun isSessionActive(): Boolean {
        return localDataSource.isSessionActive()
    }

    override fun deleteDefaultToken() {
        localDataSource.deleteDefaultToken()
    }

    override fun deleteSessionToken() {
        localDataSource.deleteSessionToken()
    }

    override fun refreshToken(token: Token): Token?{

        val newToken = remoteDataSource.refreshToken(token)

        // There are three outcomes. Null means no refresh token or no response. A response with
        // error set is returned without being stored. Otherwise the token is saved, for example to
        // the session store if a session token exists and to the default store if not.
        return when {
            newToken == null -> {
                null
            }
            newToken.error != null -> {
                newToken
            }
            else -> {
                if(isSessionActive())
                    saveSessionToken(newToken)
                else
                    saveDefaultToken(newToken)
                newToken
            }
        }
    }
}
