/*
 * Holds the shared logging configuration and sends two kinds of log record, endpoint request
 * details and service profiling, through a repository to URLs taken from that configuration.
 * initialize must run first: it validates the config and then sets the lateinit fields that the
 * send methods and LogRemoteDataSource read, so any earlier call throws for an unset property. The
 * synchronous methods return the parsed response, while the Async variants run the same call on
 * the RxJava io scheduler and discard both result and error.
 */
package com.ralvitia.networklib.log

import android.app.Application
import android.content.SharedPreferences
import com.ralvitia.networklib.network.rx.completable
import io.reactivex.schedulers.Schedulers

object LogCampManager {

    lateinit var preferences: SharedPreferences
    lateinit var applicationMeta: ApplicationMeta
    private lateinit var repository: LogRepository
    lateinit var logCampConfig: LogCampConfig

    /**
     * Checks appId, appKey and baseUrl in that order and throws on the first empty one, so only
     * that field is reported.
     */
    private fun validateConfig(config: LogCampConfig) {
        if (config.appId.isEmpty()) {
            throw IllegalArgumentException("Application Id in LogCampConfig can not be null")
        }

        if (config.appKey.isEmpty()) {
            throw IllegalArgumentException("Application Key in LogCampConfig can not be null")
        }

        if (config.baseUrl.isEmpty()) {
            throw IllegalArgumentException("Base URL in LogCampConfig can not be null")
        }
    }

    fun initialize(application: Application, prefs: SharedPreferences, config: LogCampConfig) {
        // First validate that the required config values are not empty
        validateConfig(config)

        logCampConfig = config
        preferences = prefs
        applicationMeta = ApplicationMeta(application, config)
        repository = LogRepository(LogRemoteDataSource())
    }

    fun logEndpointRequestDetails(request: EndpointRequest): LogCampResponse {
        return repository.logEndpointRequestDetails(logCampConfig.logCampLoggerUrl, request)
    }

    fun logEndpointRequestDetailsAsync(request: EndpointRequest) {
        // The empty subscribe callbacks drop the response and swallow any error, so the caller
        // gets no signal either way.
        completable {
            logEndpointRequestDetails(request)
        }.subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    fun logServiceProfiling(request: ServiceProfilingRequest): ServiceProfilingResponse {
        return repository.logServiceProfiling(logCampConfig.logCampProfilerUrl, request)
    }

    fun logServiceProfilingAsync(request: ServiceProfilingRequest) {
        completable {
            logServiceProfiling(request)
        }.subscribeOn(Schedulers.io()).subscribe({}, {})
    }

}
