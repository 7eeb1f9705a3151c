/*
 * Runs a local HttpServer on a loopback port and stores its address as the app's base-URL
 * preference. It then sets the success code to 311 and initializes NetworkManager with the app's
 * configuration classes, so each test sends real HTTP through the library. The handler records the
 * method, URI and body of every call in seen. It answers /logcamp/ paths with a fixed log id and
 * status 200, and every other path with answer and httpStatus, which a test may change first. The
 * tests cover a non-311 code reported as an ApiError and logged, a multipart upload, a
 * RestResponse read without the 311 check, and a call made with no active network.
 */
package org.dalrovio.myla311.config

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import com.google.gson.annotations.SerializedName
import com.ralvitia.networklib.network.Get
import com.ralvitia.networklib.network.NetworkManager
import com.ralvitia.networklib.network.NetworkRequest
import com.ralvitia.networklib.network.NetworkResponse
import com.ralvitia.networklib.network.Post
import com.ralvitia.networklib.network.RestResponse
import com.ralvitia.networklib.network.execute
import com.ralvitia.networklib.network.executeLoop
import com.ralvitia.networklib.utils.CODE_RESPONSE_SUCCESSFUL
import com.ralvitia.networklib.utils.NO_CONNECTIVITY_CODE
import com.ralvitia.networklib.utils.prepareFilePart
import com.sun.net.httpserver.HttpServer
import org.dalrovio.myla311.config3.ApiConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

/**
 * Calls made through the network library with the app's configuration reach the server that the
 * base-URL setting names, and their answers are judged by the 311 rule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRequestTest {

    /**
     * Maps the answer's "Response" field into value.
     */
    class EchoResponse(@SerializedName("Response") var value: String? = null) : NetworkResponse()

    class Feed(@SerializedName("totalRows") var totalRows: String? = null)

    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    private val seen: MutableList<String> = Collections.synchronizedList(ArrayList())
    /**
     * The default answer carries code 311, which setUp makes the success code, so a test that
     * leaves it unchanged gets a success.
     */
    private var answer = """{"status":{"code":311},"Response":"ok"}"""
    private var httpStatus = 200

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back from server.address when
        // the base URL is stored.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            seen.add("${ex.requestMethod} ${ex.requestURI} $body")
            // /logcamp/ calls get 200 and a log id whatever httpStatus is, so the logging of a
            // failure is itself answered with a success.
            val out = (if (ex.requestURI.path.startsWith("/logcamp/")) """{"logId":"1"}""" else answer).toByteArray()
            ex.sendResponseHeaders(if (ex.requestURI.path.startsWith("/logcamp/")) 200 else httpStatus, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // commit writes the preference before it returns, so the base URL is in place when
        // NetworkManager is initialized with these preferences.
        prefs.edit().putString("org.myla311.extras.BaseURL", "http://127.0.0.1:${server.address.port}/").commit()
        CODE_RESPONSE_SUCCESSFUL = 311
        NetworkManager.initialize(
            app, AppConfigImpl(app, prefs), DbConfigImpl(), prefs, MessageProviderImpl(),
            RemoteUpdateProviderImpl(), ResponseFilePrinter(app), tokenRepository = null
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Posts a fixed JSON body to the Probe path on the given base URL and parses the reply into
     * EchoResponse through executeLoop.
     */
    private fun post(base: String) = NetworkRequest.Builder<EchoResponse>(Post("myla311router/mylasrbe/1/Probe"))
        .setBaseUrl(base)
        .body(mapOf("userID" to "JANE"))
        .addHeader("Content-Type", "application/json")
        .build()
        .let { executeLoop(it, EchoResponse::class) }

    @Test
    fun otherStatusCodeIsAnErrorAndIsLogged() {
        answer = """{"status":{"code":4017,"message":"deleted"}}"""

        val response = post(ApiConfig.baseUrl)

        // 4017 is not the success code 311, so the reply comes back as an ApiError that carries
        // 4017.
        assertEquals(4017, response.apiError!!.status.errorCode)
        // the failure goes to the LogCamp logger on the same server, off the calling thread
        val deadline = System.currentTimeMillis() + 5000
        // (the server's thread adds to seen meanwhile: read it under its lock)
        while (synchronized(seen) { seen.none { it.startsWith("POST /logcamp/logger") } } && System.currentTimeMillis() < deadline) {
            // Checks every 20 ms, for up to five seconds.
            Thread.sleep(20)
        }
        assertTrue(seen.toString(), synchronized(seen) { seen.any { it.startsWith("POST /logcamp/logger") && it.contains("Probe") } })
    }

    @Test
    fun fileUploadGoesAsMultipartWithTheTextFields() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val params = HashMap<String, Any>()
        params["ServiceRequest"] = "1-1234567890"
        // Two pairs go in but only one part comes out: the photo file is kept and the pair with an
        // empty path is dropped.
        prepareFilePart(listOf(Pair("image.jpg", photo.absolutePath), Pair("video.mp4", "")))!!.let {
            assertEquals(1, it.size)
            params["images"] = it[0]
        }

        // The fields go through addParams rather than body, so the recorded request holds
        // form-data parts named after the map keys.
        val response = NetworkRequest.Builder<EchoResponse>(Post("myla311router/mylacdnbe/PushImage", true))
            .setBaseUrl(ApiConfig.baseUrl)
            .addParams(params)
            .build()
            .let { executeLoop(it, EchoResponse::class) }

        assertNull(response.apiError)
        val sent = seen[0]
        assertTrue(sent, sent.startsWith("POST /myla311router/mylacdnbe/PushImage "))
        assertTrue(sent, sent.contains("name=\"ServiceRequest\"") && sent.contains("1-1234567890"))
        // The file part takes its name from the pair's first value and its filename from the file
        // itself.
        assertTrue(sent, sent.contains("name=\"image.jpg\"; filename=\"photo.jpg\""))
    }

    @Test
    fun restResponseTakesTheBodyWithoutThe311RuleAndAnHttpErrorAsStatus() {
        answer = """{"totalRows":"2"}"""
        // The answer has no status object, yet data is still parsed from the body.
        val feed = NetworkRequest.Builder<RestResponse<Feed>>(Get("services/csdjsonfeed"))
            .setBaseUrl("https://feeds.cityhall.example/")
            .build()
            .execute()
        assertEquals("2", feed.data?.totalRows)

        // With HTTP 500 and a body that is not JSON, data stays null and the HTTP code becomes the
        // status error code.
        httpStatus = 500
        answer = "server down"
        val failed = NetworkRequest.Builder<RestResponse<Feed>>(Get("services/csdjsonfeed"))
            .setBaseUrl("https://feeds.cityhall.example/")
            .build()
            .execute()
        assertNull(failed.data)
        assertEquals(500, failed.status?.errorCode)
    }

    @Test
    fun withoutNetworkNothingIsSent() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadow connectivity manager reports no active network.
        shadowOf(manager).setActiveNetworkInfo(null)

        val response = post(ApiConfig.baseUrl)

        assertNotNull(response.apiError)
        assertEquals(NO_CONNECTIVITY_CODE, response.apiError!!.status.errorCode)
        // The missing connection is reported as an error without any call reaching the server.
        assertTrue(seen.isEmpty())
    }
}
