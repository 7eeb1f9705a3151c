/*
 * Settings contract for logging URLs, paths, app identity and header values; ApplicationMeta reads
 * appId, appKey and deviceId from it.
 */
package com.ralvitia.networklib.log

import java.util.HashMap

interface LogCampConfig {

    val logCampLoggerUrl: String

    val logCampProfilerUrl: String

    var loggerPath: String

    var ratingPath: String

    var avgRatingPath: String

    val appId: String

    val appKey: String

    var deviceId: String

    var maxActiveSessions: Int

    var logCampHeaderToken: HashMap<String, String>

    val baseUrl : String

}
