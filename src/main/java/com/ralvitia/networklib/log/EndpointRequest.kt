/*
 * Describes one logged endpoint call as a Gson-serializable object that is created only through
 * its Builder. The Builder starts from LogCampManager.applicationMeta defaults and a creation
 * timestamp, and its setters override single fields. build() passes the builder to the
 * constructor, which copies each field and turns the optional epoch-millisecond times into
 * formatted strings.
 */
package com.ralvitia.networklib.log

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EndpointRequest(builder: Builder) {

    @SerializedName("appId")
    var appId: String? = null

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceInfo")
    var deviceInfo: String? = null

    @SerializedName("dateTime")
    var timestamp: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("functionSource")
    var function: String? = null

    @SerializedName("user")
    var user: String? = null

    @SerializedName("errorCode")
    var code: String? = null

    @SerializedName("request")
    var request: String? = null

    @SerializedName("response")
    var response: String? = null

    @SerializedName("mobileRequestStart")
    var mobileRequestStart: String? = null

    @SerializedName("mobileResponseReceive")
    var mobileResponseReceive: String? = null

    /**
     * Starts as an empty string, so unlike the other timing fields it is not null when no parse
     * time is given.
     */
    @SerializedName("mobileServiceParsing")
    var mobileServiceParsing: String? = ""

    @SerializedName("serverRequestReceive")
    var serverRequestReceive: String? = null

    @SerializedName("serverResponseStart")
    var serverResponseStart: String? = null

    @SerializedName("ticketNumber")
    var ticketNumber: String? = null

    init {
        // The pattern has second precision and no zone suffix, so times are written in the
        // device's default time zone; 5000 and 5999 milliseconds give the same string.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        appId = builder.appId
        deviceId = builder.deviceId
        deviceInfo = builder.deviceInfo
        timestamp = builder.timestamp
        source = builder.source
        function = builder.function
        user = builder.user
        code = builder.code
        request = builder.request
        response = builder.response

        ticketNumber = builder.ticketNumber

        // The server-side fields get copies of the mobile times; if requestStarts was not called,
        // both stay null.
        builder.requestStartTime?.let {
            mobileRequestStart = sdf.format(Date(it))
            serverRequestReceive = mobileRequestStart
        }
        builder.responseReceivedTime?.let {
            mobileResponseReceive = sdf.format(Date(it))
            serverResponseStart = mobileResponseReceive
        }
        builder.responseParsedTime?.let {
            mobileServiceParsing = sdf.format(Date(it))
        }

    }

    class Builder {
        /**
         * This formatter is separate from the outer class's and formats only the creation
         * timestamp.
         */
        private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        internal var appId: String? = null
        internal var deviceId: String? = null
        internal var deviceInfo: String? = null
        internal var timestamp: String? = null
        internal var source: String? = null
        internal var function: String? = null
        internal var user: String? = null
        internal var code: String? = null
        internal var request: String? = null
        internal var response: String? = null
        /**
         * Epoch milliseconds that stay null unless the matching setter is called, which leaves the
         * related output fields unset.
         */
        internal var requestStartTime: Long? = null
        internal var responseReceivedTime: Long? = null
        internal var responseParsedTime: Long? = null
        internal var ticketNumber: String? = null


        init {

            // Defaults are read from LogCampManager.applicationMeta when the Builder is made, not
            // when build() runs.
            val appData = LogCampManager.applicationMeta

            appId = appData.applicationId
            deviceId = appData.deviceID
            // deviceInfo is a nested JSON string, not an object: it holds versionName, device and
            // osVersion, with osName fixed to ANDROID.
            deviceInfo = Gson().toJson(
                Device(
                    appData.versionName,
                    appData.device,
                    appData.osVersion,
                    "ANDROID"
                )
            )
            source = "ANDROID"
            // This timestamp marks when the Builder was created, so time spent before build() is
            // not reflected.
            timestamp = sdf.format(Date(System.currentTimeMillis()))
        }


        /**
         * Overrides the ANDROID default set in init.
         */
        fun source(source: String): Builder {
            this.source = source
            return this
        }


        fun function(function: String): Builder {
            this.function = function
            return this
        }

        fun user(user: String?): Builder {
            this.user = user
            return this
        }

        fun errorCode(code: String?): Builder {
            this.code = code
            return this
        }

        fun request(request: String?): Builder {
            this.request = request
            return this
        }

        fun response(response: String?): Builder {
            this.response = response
            return this
        }

        fun ticketNumber(ticketNum: String): Builder {
            this.ticketNumber = ticketNum
            return this
        }

        fun requestStarts(timeStamp: Long): Builder {
            this.requestStartTime = timeStamp
            return this
        }

        fun responseReceived(timeStamp: Long): Builder {
            this.responseReceivedTime = timeStamp
            return this
        }

        fun responseParsed(timeStamp: Long): Builder {
            this.responseParsedTime = timeStamp
            return this
        }

        /**
         * Builder method of the builder.
         *
         * @return built class
         */
        fun build(): EndpointRequest {
            // The constructor copies values once, so changing the builder after build() leaves the
            // returned object unchanged.
            return EndpointRequest(this)
        }
    }
}
