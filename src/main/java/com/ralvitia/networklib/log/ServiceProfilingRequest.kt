/*
 * Builds a profiling record of one service call, serialized by Gson under the names given in
 * SerializedName. A Builder is created first. Its init pre-fills the app, device and source fields
 * from LogCampManager.applicationMeta, chained setters add the rest, and build() passes the
 * builder to this constructor. The constructor copies the string fields as they stand and formats
 * the Long times into date strings.
 */
package com.ralvitia.networklib.log

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ServiceProfilingRequest(builder: ServiceProfilingRequest.Builder) {

    @SerializedName("appId")
    var appId: String? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceInfo")
    var deviceInfo: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("serviceType")
    var serviceType: String? = null

    /**
     * Sent under the JSON key "name", not "user".
     */
    @SerializedName("name")
    var user: String? = null

    @SerializedName("serverRequestReceive")
    var serverRequestReceive: String? = null

    @SerializedName("serverResponseStart")
    var serverResponseStart: String? = null

    @SerializedName("mobileRequestStart")
    var mobileRequestStart: String? = null

    @SerializedName("mobileResponseReceive")
    var mobileResponseReceive: String? = null

    /**
     * Starts as an empty string rather than null, and stays so unless a parse time was set.
     */
    @SerializedName("mobileServiceParsing")
    var mobileServiceParsing: String? = ""

    @SerializedName("ticketNumber")
    var ticketNumber: String? = null

    init {
        // The pattern has no zone and no milliseconds, so times are shown in the device's default
        // time zone, to whole seconds.
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        appId = builder.appId
        deviceId = builder.deviceId
        deviceInfo = builder.deviceInfo
        status = builder.status
        source = builder.source
        serviceType = builder.serviceType
        user = builder.user
        // The next step replaces serverRequestReceive with the builder's server string, which is
        // null if it was never set, so only mobileRequestStart is sure to keep this formatted
        // time.
        builder.requestStartTime?.let {
            serverRequestReceive = simpleDateFormat.format(Date(it))
            mobileRequestStart = serverRequestReceive
        }
        serverRequestReceive = builder.serverRequestReceivedTime
        // The same order applies here: serverResponseStart is replaced next by the builder's
        // server string, so mobileResponseReceive is where this formatted time is kept.
        builder.responseReceivedTime?.let {
            mobileResponseReceive = simpleDateFormat.format(Date(it))
            serverResponseStart = mobileResponseReceive
        }
        serverResponseStart = builder.serverResponseStartTime
        builder.responseParsedTime?.let {
            mobileServiceParsing = simpleDateFormat.format(Date(it))
        }
        ticketNumber = builder.ticketNumber
    }

    /**
     * Collects values through setters that each return this, so calls can be chained. The three
     * Long times are treated as epoch milliseconds when wrapped in Date.
     */
    class Builder {

        internal var appId: String? = null
        internal var deviceId: String? = null
        internal var deviceInfo: String? = null
        internal var status: String? = null
        internal var source: String? = null
        internal var serviceType: String? = null
        internal var user: String? = null
        internal var serverRequestReceivedTime: String? = null
        internal var serverResponseStartTime: String? = null
        internal var requestStartTime: Long? = null
        internal var responseReceivedTime: Long? = null
        internal var responseParsedTime: Long? = null
        internal var ticketNumber: String? = null

        fun requestStarts(time: Long): Builder {
            requestStartTime = time
            return this
        }

        fun responseReceived(time: Long): Builder {
            responseReceivedTime = time
            return this
        }

        fun responseParsed(time: Long): Builder {
            responseParsedTime = time
            return this
        }

        fun setServerRequestReceivedTime(serverRequestReceivedTime: String): Builder {
            this.serverRequestReceivedTime = serverRequestReceivedTime
            return this
        }

        fun setServerResponseStartTime(serverResponseStartTime: String): Builder {
            this.serverResponseStartTime = serverResponseStartTime
            return this
        }

        fun setServiceType(serviceType: String): Builder {
            this.serviceType = serviceType
            return this
        }

        fun setUser(name: String): Builder {
            this.user = name
            return this
        }

        /**
         * Turns the flag into the text Success or Failure, so status is never null once this is
         * called.
         */
        fun setStatus(status: Boolean): Builder {
            this.status = if (status) "Success" else "Failure"
            return this
        }

        fun build(): ServiceProfilingRequest {
            return ServiceProfilingRequest(this)
        }

        fun ticketNumber(ticketNum: String): Builder {
            this.ticketNumber = ticketNum
            return this
        }

        fun setSource(source: String): Builder {
            this.source = source
            return this
        }

        /**
         * Runs each time a Builder is created, reading LogCampManager.applicationMeta at that
         * moment. source stays ANDROID unless setSource replaces it.
         */
        init {
            val applicationMeta = LogCampManager.applicationMeta
            appId = applicationMeta.applicationId
            deviceId = applicationMeta.deviceID
            deviceInfo = Device(
                applicationMeta.versionName,
                applicationMeta.device,
                applicationMeta.osVersion,
                "ANDROID"
            ).toString()
            source = "ANDROID"
        }
    }
}
