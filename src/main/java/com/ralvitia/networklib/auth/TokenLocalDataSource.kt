package com.ralvitia.networklib.auth

import com.ralvitia.networklib.db.TokenDaoMaster
import com.ralvitia.networklib.db.UserTokenDaoMaster

class TokenLocalDataSource(private val tokenDaoMaster: TokenDaoMaster, private val userTokenDaoMaster: UserTokenDaoMaster) : TokenDataSource {

    override fun getDefaultToken(): Token? {
        return tokenDaoMaster.getDefaultToken()?.toToken()
    }

    override fun getDefaultTokenFromRemote(): Token? {
        TODO("not implemented")
    }

    override fun saveDefaultToken(token: Token): Long? {
        return tokenDaoMaster.insertDefaultToken(token.toTokenInfo())
    }

    override fun getSessionToken(): Token? {
        return tokenDaoMaster.getSessionToken()?.toToken()
    }

    override fun saveSessionToken(token: Token): Long? {
        // This sets the flag on the caller's own object, so the caller sees isSessionToken set to
        // true after saving.
        token.isSessionToken = true
        return tokenDaoMaster.insertSessionToken(token.toTokenInfo())
    }

    override fun deleteDefaultToken() {
        tokenDaoMaster.deleteDefaultToken()
    }

    override fun deleteSessionToken() {
        tokenDaoMaster.deleteSessionToken()
    }

    override fun isSessionActive(): Boolean {
        return tokenDaoMaster.getSessionToken() != null
    }

    override fun refreshToken(token: Token): Token? {
        TODO("not implemented")
    }

    // Transfer token values from user token tables to the new ones
    fun transferPreviousTokens(){
        // Both old rows are read before anything is written or deleted.
        val defaultToken = userTokenDaoMaster.getDefaultToken()
        val sessionToken = userTokenDaoMaster.getSessionToken()

        // The old row is deleted only after its copy has been saved through the new DAO. Tokens
        // taken from UserTokenInfo bring only six fields, as toToken shows.
        if(defaultToken != null) {
            saveDefaultToken(defaultToken.toToken())
            userTokenDaoMaster.deleteDefaultToken()
        }

        if(sessionToken != null) {
            saveSessionToken(sessionToken.toToken())
            userTokenDaoMaster.deleteSessionToken()
        }
    }
}
