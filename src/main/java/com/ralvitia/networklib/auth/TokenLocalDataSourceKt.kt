/*
 * Copies token data field by field between Token and the database entities TokenInfo and
 * UserTokenInfo.
 */
@file:JvmName("TokenLocalDataSourceKt")

package com.ralvitia.networklib.auth

import com.ralvitia.networklib.db.TokenInfo
import com.ralvitia.networklib.db.UserTokenInfo

internal fun TokenInfo.toToken(): Token =
    Token(
        this.accessToken, this.refreshToken, this.crmId,
        this.scope, this.tokenType, this.isSessionToken, this.customInfo, this.isOtpRequired, this.email, this.mobile)

/**
 * A new TokenInfo is built on every call, so the entity does not share the caller's Token object.
 */
internal fun Token.toTokenInfo(): TokenInfo {
    val tokenInfo = TokenInfo()
    tokenInfo.accessToken = this.accessToken
    tokenInfo.refreshToken = this.refreshToken
    tokenInfo.crmId = this.crmId
    tokenInfo.scope = this.scope
    tokenInfo.tokenType = this.tokenType
    tokenInfo.isSessionToken = this.isSessionToken
    tokenInfo.customInfo = this.customInfo
    tokenInfo.isOtpRequired = this.isOtpRequired
    tokenInfo.email = this.email
    tokenInfo.mobile = this.mobile
    return tokenInfo
}

/**
 * UserTokenInfo supplies only six values, so customInfo, isOtpRequired, email and mobile stay at
 * their null defaults.
 */
internal fun UserTokenInfo.toToken(): Token =
    Token(this.accessToken, this.refreshToken, this.crmId, this.scope, this.tokenType, this.isSessionToken)
