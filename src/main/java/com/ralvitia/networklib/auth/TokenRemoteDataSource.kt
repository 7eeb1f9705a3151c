/*
 * Gets tokens from the configured token endpoint by POSTing parameters taken from AuthConfig. The
 * default token uses the grantTypeAccess grant with the user's credentials, and a refresh uses
 * grantTypeRefresh. Each request runs through executeLoop, and the result is cast to Token?. The
 * storage and session methods throw NotImplementedError, because this source only talks to the
 * network.
 */
package com.ralvitia.networklib.auth

import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.NetworkRequestExecutor
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.executeLoop

class TokenRemoteDataSource(val authConfig: AuthConfig): TokenDataSource {

    override fun getDefaultToken(): Token? {
        // Sends the default Authorization header together with username, password, scope, grant
        // type, realm and authType as request parameters.
        val builder = NetworkRequest.Builder<Token>(Post(NetworkRequestExecutor.restConfig.tokenEndPoint,true))
            .addHeader("Authorization",authConfig.defaultAuthHeader)
            .addParam("username",authConfig.username)
            .addParam("password",authConfig.password)
            .addParam("scope",authConfig.scope)
            .addParam("grant_type",authConfig.grantTypeAccess)
            .addParam("realm",authConfig.realm)
            .addParam("authType",authConfig.authType)

        val networkRequest=builder.build()
        // The safe cast's target is nullable, so a null result is returned as null. A non-null
        // result that is not a Token throws ClassCastException.
        return executeLoop(networkRequest,Token::class) as Token?
    }

    override fun getDefaultTokenFromRemote(): Token? {
        // This source has no cache, so a remote fetch is the same call as getDefaultToken.
        return getDefaultToken()
    }

    override fun saveDefaultToken(token: Token): Long? {
        TODO("not implemented")
    }

    override fun getSessionToken(): Token? {
        TODO("not implemented")
    }

    override fun saveSessionToken(token: Token): Long? {
        TODO("not implemented")
    }

    override fun deleteDefaultToken() {
        TODO("not implemented")
    }

    override fun deleteSessionToken() {
        TODO("not implemented")
    }

    override fun isSessionActive(): Boolean {
        TODO("not implemented")
    }

    override fun refreshToken(token: Token): Token? {
        // If the token has no refresh token, this returns null without making any request.
        val refreshToken = token.refreshToken ?: return null
        // A refresh sends only the Authorization header, the refresh grant type and the refresh
        // token, with no user credentials.
        val builder = NetworkRequest.Builder<Token>(Post(NetworkRequestExecutor.restConfig.tokenEndPoint,true))
            .addHeader("Authorization",authConfig.defaultAuthHeader)
            .addParam("grant_type",authConfig.grantTypeRefresh)
            .addParam("refresh_token",refreshToken)

        val networkRequest=builder.build()
        return executeLoop(networkRequest,Token::class) as Token?
    }
}
