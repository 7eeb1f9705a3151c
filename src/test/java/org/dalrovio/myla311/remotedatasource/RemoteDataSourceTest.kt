/*
 * Runs two remote calls against a local HTTP server and checks how their answers turn into
 * apiError values. answering() starts a server on a free loopback port and points the app at it
 * through pointAt(). It then runs the call and stops the server in finally, even when the call
 * throws. pointAt() writes the base URL into the default preferences before
 * NetworkManager.initialize receives them, so every call made inside the block goes to that
 * server.
 */
package org.dalrovio.myla311.remotedatasource

import android.app.Application
import androidx.preference.PreferenceManager
import com.ralvitia.networklib.network.NetworkManager
import com.ralvitia.networklib.utils.CODE_RESPONSE_SUCCESSFUL
import com.sun.net.httpserver.HttpServer
import org.dalrovio.myla311.config.AppConfigImpl
import org.dalrovio.myla311.config.DbConfigImpl
import org.dalrovio.myla311.config.MessageProviderImpl
import org.dalrovio.myla311.config.RemoteUpdateProviderImpl
import org.dalrovio.myla311.config.ResponseFilePrinter
import org.dalrovio.myla311.request.LadwpUserNameRequest
import org.dalrovio.myla311.request.RequestHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The data sources' own rules on top of the 311 rule: each failure reaches the caller as an
 * apiError with the code its screen decides by. (A refused sign-in runs from the app's start in
 * SignInJobTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteDataSourceTest {

    private fun pointAt(baseUrl: String) {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putString("org.myla311.extras.BaseURL", baseUrl).commit()
        // The tests' answers use status code 311 for success, so the library's success code is set
        // to 311 before initializing; 1009 then counts as a failure.
        CODE_RESPONSE_SUCCESSFUL = 311
        NetworkManager.initialize(
            app, AppConfigImpl(app, prefs), DbConfigImpl(), prefs, MessageProviderImpl(),
            RemoteUpdateProviderImpl(), ResponseFilePrinter(app), tokenRepository = null
        )
    }

    /** Points the app at a server that gives every gateway call the same answer. */
    private fun <T> answering(answer: String, block: () -> T): T {
        // Port 0 lets the system pick a free port, and server.address.port reads it back for the
        // base URL.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Paths under /logcamp/ get a fixed log id body instead of the tested answer; every other
        // path receives the same answer.
        server.createContext("/") { ex ->
            val out = (if (ex.requestURI.path.startsWith("/logcamp/")) """{"logId":"1"}""" else answer).toByteArray()
            ex.sendResponseHeaders(200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        server.start()
        try {
            pointAt("http://127.0.0.1:${server.address.port}/")
            return block()
        } finally {
            server.stop(0)
        }
    }

    /**
     * Wraps one account lookup for a fixed user name in answering(), so each call starts and stops
     * its own server.
     */
    private fun ladwpAccounts(answer: String) = answering(answer) {
        AccountDetailsApi().getLadwpAccountDetails(LadwpUserNameRequest().apply { setLadwpUserName("JDOE") })
    }

    @Test
    fun ladwpAccountsWithoutDetailsAre8001AndRepeatedAddressesAreShownOnce() {
        // 8001 is the "no account data" message of the container location screen
        val empty = ladwpAccounts("""{"status":{"code":311}}""")
        assertEquals(8001, empty.apiError!!.status.errorCode)
        assertNotNull(empty.apiError!!.response)

        // The same address appears twice in one account, so an address list of size one shows that
        // the repeat was dropped.
        val address = """{"address":"200 N SPRING ST","city":"LOS ANGELES","zipCode":"90012","premiseId":"1"}"""
        val found = ladwpAccounts("""{"status":{"code":311},"ListOfLa311LADWPDetails":{"listOfLa311LADWPDetails":""" +
                """[{"ladwpAccountNo":"A1","listOfla311Address":[$address,$address]}]}}""")
        assertNull(found.apiError)
        assertEquals(1, found.ladwpAccountDetails!!.ladwpAccounts[0].ladwpAddresses.size)
    }

    @Test
    fun forcedUpdateCodeBecomesAnErrorCarryingTheAnswer() {
        val response = answering("""{"status":{"code":1009,"message":"update"}}""") {
            AppVersionApi().checkAppVersion(RequestHeader())
        }

        // The 1009 status becomes an apiError whose response keeps the raw body, which the
        // contains check proves by finding the code in it.
        assertEquals(1009, response.apiError!!.status.errorCode)
        assertTrue(response.apiError!!.response!!.contains("1009"))
    }
}
