/*
 * Holds process-wide authentication state. initialize builds the token and user repositories from
 * a config and preferences, and the other calls delegate to them. The isSessionActive flag decides
 * whether callers get the session token or the default token; startSession sets it and endSession
 * clears it. initialize must run first, because config and the repositories are lateinit and throw
 * on access before it.
 */
package com.ralvitia.networklib.auth

import android.content.SharedPreferences
import android.util.Log

import com.ralvitia.networklib.db.TokenDaoMaster
import com.ralvitia.networklib.db.UserInfo
import com.ralvitia.networklib.db.UserInfoDaoMaster
import com.ralvitia.networklib.db.UserTokenDaoMaster
import com.ralvitia.networklib.network.ApiError
import com.ralvitia.networklib.network.rx.single

object AuthManager {
    lateinit var config: AuthConfig
    var userDetailsHelper: UserDetailsHelper? = null
    private var signOutListener: SignOutListener? = null
    var isSessionActive: Boolean = false
    private lateinit var tokenRepository: TokenRepository
    private lateinit var userRepository: UserRepository
    private lateinit var preferences: SharedPreferences

    fun initialize(config: AuthConfig,
                   preferences: SharedPreferences,
                   userDetailsHelper: UserDetailsHelper? = null,
                   signOutListener: SignOutListener? = null,
                   tokenRepository: TokenRepository? = null
    ) {
        this.signOutListener = signOutListener
        this.config = config
        // Only a non-null helper replaces the stored one, so a later initialize without a helper
        // keeps the previous one.
        userDetailsHelper?.let {
            this.userDetailsHelper = userDetailsHelper
        }
        this.preferences = preferences

        // Validation runs after config is stored but before the repositories are built, so a throw
        // here leaves them unset.
        if (config.isDefaultAuthEnabled) {
            validateAuthConfiguration(config)
        }
        // An injected token repository replaces the default one, while the user repository is
        // always built anew.
        this.tokenRepository = tokenRepository ?: TokenRepository(TokenLocalDataSource(TokenDaoMaster(), UserTokenDaoMaster()), TokenRemoteDataSource(config))
        this.userRepository = UserRepository(UserLocalDataSource(preferences, UserInfoDaoMaster()), UserRemoteDataSource())

        // The fetch result only reaches the logging callbacks; the session state is read from
        // storage right after the fetch is started.
        fetchDefaultToken(this::onSuccess, this::onError)
        // A stored session token means the user is still signed in
        isSessionActive = getSessionToken() != null
    }

    fun fetchDefaultToken(onSuccess: (Token) -> Unit, onError: (ApiError) -> Unit = {}) {
        // When the default header is empty, nothing is fetched and neither callback runs.
        if (config.defaultAuthHeader.isNotEmpty()) {
            single({ getDefaultToken() }, onSuccess = onSuccess, onError = onError)
        }
    }

    /**
     * The checks stop at the first empty field; authSource and deviceId are not checked.
     */
    private fun validateAuthConfiguration(config: AuthConfig) {
        if (config.username.isEmpty()) throw IllegalArgumentException("Invalid username in AuthConfig")
        if (config.password.isEmpty()) throw IllegalArgumentException("Invalid password in AuthConfig")
        if (config.defaultAuthHeader.isEmpty()) throw IllegalArgumentException("Invalid default OAuth token in AuthConfig")
        if (config.scope.isEmpty()) throw IllegalArgumentException("Invalid scope in AuthConfig")
        if (config.grantTypeAccess.isEmpty()) throw IllegalArgumentException("Invalid Grant type for Access token in AuthConfig")
        if (config.grantTypeRefresh.isEmpty()) throw IllegalArgumentException("Invalid Grant type for Refresh token in AuthConfig")
        if (config.authType.isEmpty()) throw IllegalArgumentException("Invalid auth type in AuthConfig")
        if (config.realm.isEmpty()) throw IllegalArgumentException("Invalid realm in AuthConfig")
    }

    /**
     * The listener runs before the flag is cleared, so isSessionActive is still true during
     * onLogout.
     */
    fun endSession() {
        userRepository.deleteUserAccount()
        tokenRepository.deleteSessionToken()
        signOutListener?.onLogout()
        isSessionActive = false
    }

    fun deleteUserAccount() {
        userRepository.deleteUserAccount()
    }

    interface SignOutListener {
        fun onLogout()
    }

    private fun onError(e: ApiError) {
        Log.i("Observ", e.t?.localizedMessage ?: "")
    }

    private fun onSuccess(token: Token?) {
        Log.i("Observ", if (token?.accessToken != null) "Default token received" else "")
    }

    fun getSessionToken(): Token? {
        return tokenRepository.getSessionToken()
    }

    fun getToken(): Token? {
        // Chooses by the flag alone, not by whether a session token is stored, so after endSession
        // this returns the default token.
        return if (isSessionActive) tokenRepository.getSessionToken() else tokenRepository.getDefaultToken()
    }

    fun getDefaultToken(): Token? {
        return tokenRepository.getDefaultToken()
    }

    fun getDefaultTokenFromRemote(): Token? {
        return tokenRepository.getDefaultTokenFromRemote()
    }

    fun getToken(listener: (Token?) -> Unit = {}) {
        // Errors become null, so the listener cannot tell a failure apart from a missing token.
        single({ getToken() }, onSuccess = { listener(it) }, onError = { listener(null) })
    }

    fun refreshToken(): Token? {
        val token = getToken()
        // Refreshes whichever token getToken chose, and returns null without calling the
        // repository when there is none.
        return token?.let { tokenRepository.refreshToken(it) }
    }

    fun getUserInfo(): UserInfo? {
        return userRepository.getUserInfo()
    }

    fun startSession(userName: String, tokenInfo: Token) {
        userDetailsHelper?.saveSignedInUserName(userName)
        tokenRepository.saveSessionToken(tokenInfo)
        isSessionActive = true
    }
}
