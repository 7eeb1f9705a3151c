/*
 * Before each test, opens a file database through greenDAO and installs a new session in
 * NetworkManager.tokenDaoSession; after each test, closes and clears it. The test saves a default
 * token and two session tokens through a TokenRepository that uses one TokenLocalDataSource for
 * both roles. It then checks that each kind reads back its last saved value and that deleting the
 * session token leaves the default in place.
 */
package com.ralvitia.networklib.db

import android.app.Application
import com.ralvitia.networklib.auth.Token
import com.ralvitia.networklib.auth.TokenLocalDataSource
import com.ralvitia.networklib.auth.TokenRepository
import com.ralvitia.networklib.greendao.DaoMaster
import com.ralvitia.networklib.network.NetworkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The network library's token table (greenDAO) keeps one default token and one session token,
 * each replaced by the next one saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenStoreTest {

    @Before
    fun openDatabase() {
        val db = DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "tokens-test.db").writableDb
        NetworkManager.tokenDaoSession = DaoMaster(db).newSession()
    }

    @After
    fun closeDatabase() {
        NetworkManager.tokenDaoSession?.database?.close()
        // Cleared so a later test does not find a closed session.
        NetworkManager.tokenDaoSession = null
    }

    @Test
    fun defaultAndSessionTokensAreKeptApart() {
        val local = TokenLocalDataSource(TokenDaoMaster(), UserTokenDaoMaster())
        val store = TokenRepository(local, local)

        store.saveDefaultToken(Token(accessToken = "app-1", refreshToken = "r-1", scope = "read"))
        store.saveSessionToken(Token(accessToken = "user-1", refreshToken = "r-2", email = "jane@example.org"))
        // The second session save changes both tokens and sets isOtpRequired, so reading back
        // user-2, r-3 and true shows it replaced the first.
        store.saveSessionToken(Token(accessToken = "user-2", refreshToken = "r-3", isOtpRequired = true))

        assertEquals("app-1", store.getDefaultToken()?.accessToken)
        assertEquals("read", store.getDefaultToken()?.scope)
        val session = store.getSessionToken()!!
        assertEquals("user-2", session.accessToken)
        assertEquals("r-3", session.refreshToken)
        assertEquals(true, session.isOtpRequired)
        // The test never sets isSessionToken; it comes from saving through saveSessionToken.
        assertEquals(true, session.isSessionToken)

        store.deleteSessionToken()
        assertNull(store.getSessionToken())
        assertEquals("app-1", store.getDefaultToken()?.accessToken)
    }
}
