package com.ralvitia.networklib.retrofit

import androidx.preference.PreferenceManager
import com.ralvitia.networklib.network.NetworkManager
import com.ralvitia.networklib.network.config.AppConfig
import com.ralvitia.networklib.network.config.RestConfig
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services the requests run on: one shared OkHttp client, a per-request base
 * url and timeout, Gson for bodies.
 */
object ServiceGenerator {

    /**
     * The setting (default SharedPreferences) that points the app at another server. When it
     * holds a url, every call to any other host is sent to that server instead, keeping its path
     * and query.
     */
    const val BASE_URL_SETTING = "org.myla311.extras.BaseURL"

    /**
     * 60,000 ms is 60 seconds, applied separately to connect, read and write.
     */
    private const val DEFAULT_TIMEOUT = 60_000L

    /**
     * initialize must run before createService, getBaseUrl or any request. Otherwise these
     * lateinit reads throw UninitializedPropertyAccessException.
     */
    private lateinit var restConfig: RestConfig
    private lateinit var client: OkHttpClient

    fun initialize(appConfig: AppConfig) {
        restConfig = appConfig.restConfig
        // The interceptor is added once here. Every per-service client built from this one
        // inherits it.
        client = OkHttpClient.Builder().addInterceptor(redirectInterceptor).build()
    }

    fun getBaseUrl(): String = restConfig.baseUrl

    /**
     * @param baseUrl the base that relative end points resolve against; empty means the
     * RestConfig's base url
     * @param timeout connect, read and write timeout in milliseconds, or null for the default
     */
    fun <S> createService(serviceClass: Class<S>, baseUrl: String, timeout: Long? = null): S {
        var base = if (baseUrl.isEmpty()) getBaseUrl() else baseUrl
        // Retrofit needs a base that ends in "/".
        if (!base.endsWith("/")) base += "/"
        val millis = timeout ?: DEFAULT_TIMEOUT
        // newBuilder keeps the shared client's interceptor and connection pool. The timeouts set
        // here apply to this service only.
        val builder = client.newBuilder()
            .connectTimeout(millis, TimeUnit.MILLISECONDS)
            .readTimeout(millis, TimeUnit.MILLISECONDS)
            .writeTimeout(millis, TimeUnit.MILLISECONDS)
        // The pin is applied only when pinning is enabled, restConfig.host parses as a url, and a
        // hash is set. Only that host is pinned.
        val pinningHost = HttpUrl.parse(restConfig.host)?.host()
        if (NetworkManager.isCertificatePinningEnabled && pinningHost != null && restConfig.pinningPublicKeyHash.isNotEmpty()) {
            builder.certificatePinner(
                CertificatePinner.Builder().add(pinningHost, "sha256/" + restConfig.pinningPublicKeyHash).build()
            )
        }
        return Retrofit.Builder()
            .baseUrl(base)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }

    private val redirectInterceptor = Interceptor { chain ->
        val request = chain.request()
        // Read on every request, so a changed setting applies without rebuilding clients.
        val setting = PreferenceManager.getDefaultSharedPreferences(restConfig.contextWrapper.context)
            .getString(BASE_URL_SETTING, null)
        // An empty, missing or unparseable setting leaves every request unchanged.
        val target = if (setting.isNullOrEmpty()) null else HttpUrl.parse(setting)
        val url = request.url()
        // Only scheme, host and port are compared and replaced; the path and query are always
        // kept.
        if (target == null || (url.scheme() == target.scheme() && url.host() == target.host() && url.port() == target.port())) {
            chain.proceed(request)
        } else {
            val redirected = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build()
            chain.proceed(request.newBuilder().url(redirected).build())
        }
    }
}
