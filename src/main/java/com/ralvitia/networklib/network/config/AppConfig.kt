package com.ralvitia.networklib.network.config

import com.ralvitia.networklib.auth.AuthConfig
import com.ralvitia.networklib.log.LogCampConfig

/**
 * Contains the standard app configs. Clients should implement the interface to pass these configs.
 */
interface AppConfig {

    /**
     * Returns the Rest related configs.
     */
    val restConfig: RestConfig

    /**
     * Returns the LogCamp related configs.
     */
    val logCampConfig: LogCampConfig

    /**
     * Returns the Auth related configs.
     */
    val authConfig: AuthConfig

    /**
     * Returns the push notification token.
     */
    val pushNotificationToken: String

    /**
     * Returns whether service profiling for all the endpoints is enabled or disabled.
     */
    val isServiceProfilingEnabled: Boolean

    /**
     * Returns whether end point log is enabled or disabled.
     */
    val isEndPointLogEnabled: Boolean

    /**
     * Returns whether certificates pinning is enabled or disabled.
     */
    val isCertificatePinningEnabled: Boolean

    /**
     * Returns whether failures are logged with their LogCamp id.
     */
    val isLogFailureWithLogCampId: Boolean

    /**
     * Returns whether interceptor logging is enabled or disabled.
     */
    val isInterceptorLoggingEnabled: Boolean

    /**
     * Returns whether logging all responses is enabled or disabled.
     */
    val isAllResponsesLoggingEnabled: Boolean

}
