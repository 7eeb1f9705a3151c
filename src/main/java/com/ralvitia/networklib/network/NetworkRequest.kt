/*
 * Holds the settings of one HTTP request, built through the nested Builder, which checks each
 * addition against the request type and then hands itself to the NetworkRequest constructor to
 * copy its fields. After construction some fields stay mutable: callers can add a bearer
 * Authorization header, count down retries, set a path prefix with suffix and stamp the response
 * time. getBuilder runs the other way, turning a request back into a fresh Builder so a changed
 * copy can be built. It calls the builder methods in an order that keeps the builder's type checks
 * from throwing.
 */
package com.ralvitia.networklib.network

class NetworkRequest<R>(builder: Builder<out R>) {
    internal var apiSuffix: String = ""
    /**
     * Reading endPoint joins apiSuffix in front of the stored path, adding a slash only when the
     * suffix lacks a trailing one: suffix "v2" and path "users" give "v2/users", suffix "v2/"
     * gives the same, and an empty suffix returns "users" unchanged. The stored field never
     * changes, so a new suffix replaces the old prefix rather than stacking on it.
     */
    internal var endPoint: String = builder.requestEndPoint
        get() {
            val fullEndPoint =
                if (apiSuffix.isNotEmpty()) {
                    if (apiSuffix.endsWith("/")) apiSuffix + field else "$apiSuffix/$field"
                } else {
                    field
                }
            return fullEndPoint
        }
    internal val requestType: RequestType
    internal val isAuthEnabled: Boolean
    internal val baseUrl: String?
    internal val sendRequestInLogs: Boolean
    /**
     * Receives the builder's own map reference rather than a copy, so headers added later through
     * addAuthHeader also appear in that builder's map.
     */
    internal var headers: HashMap<String, String>?
    internal var params: HashMap<String, Any>?
    internal var body: Any?
    internal var multimedia: ArrayList<String>?
    internal var loggingEnabled: Boolean
    internal var isLogcampRequest: Boolean
    internal var certificatePinning: Boolean
    internal var server: ServerType
    internal var retryCount: Int
    internal var parser: Parser?
    internal var isFormUrlEncoded: Boolean
    internal var timeout: Long?
    val requestTime: Long
    /**
     * Stays null until setResponseTime is called.
     */
    var responseTime: Long? = null
        private set
    val tag: String?
    private var showLogCampId: Boolean? = null

    init {
        requestType = builder.requestType
        isAuthEnabled = builder.enableAuth
        baseUrl = builder.baseUrl
        sendRequestInLogs = builder.logRequest
        headers = builder.headers
        params = builder.params
        body = builder.body
        multimedia = builder.multimedia
        loggingEnabled = builder.loggingEnabled
        isLogcampRequest = builder.isLogcampRequest
        certificatePinning = builder.certificatePinning
        server = builder.server
        retryCount = builder.count
        parser = builder.responseParser
        // Read from the request type once, at construction; later changes to that type's flag do
        // not reach this field.
        isFormUrlEncoded = builder.requestType.isFormUrlEncoded
        timeout = builder.requestTimeout

        // Time at which the request was created
        this.requestTime = System.currentTimeMillis()
        responseTime = null
        this.tag = builder.tag
        this.showLogCampId = builder.showLogCampId
    }

    /**
     * Creates the map on first use and leaves at most one value per key, the newest.
     */
    private fun addOrUpdateHeader(key: String, value: String) {
        if (headers == null) {
            headers = HashMap()
        }
        headers?.let {
            if (it.containsKey(key)) {
                it.remove(key)
            }
        }
        headers?.put(key, value)

    }

    /**
     * A null token adds nothing; token "abc" becomes the header Authorization: "Bearer abc",
     * replacing any earlier Authorization value.
     */
    fun addAuthHeader(token: String?) {
        token?.let {
            val updatedToken = String.format("Bearer %s", it)
            addOrUpdateHeader("Authorization", updatedToken)
        }
    }

    /**
     * Never goes below zero: a count of 2 becomes 1, then 0, and stays 0 on further calls.
     */
    fun decreaseRetryCount() {
        if (retryCount > 0) {
            retryCount--
        } else {
            retryCount = 0
        }
    }

    fun getAuthStatus(): Boolean {
        return isAuthEnabled
    }

    /**
     * The type parameter here belongs to this function and is picked by the caller, separate from
     * the request's own R.
     */
    fun <R> getBuilder(): Builder<R> {
        // endPoint is read through its getter, so the new builder's path already includes the
        // current suffix, while apiSuffix itself is not carried over and starts empty on the
        // rebuilt request.
        val builder: Builder<R> = NetworkRequest.Builder<R>(requestType)
            .endPoint(endPoint)
            .type(requestType)
            .setAuthEnabled(isAuthEnabled)
            .setBaseUrl(baseUrl)
            .doNotLogRequest(sendRequestInLogs)
            .addHeaders(headers)
            .disableCertificatePinning(!certificatePinning)
            .serverType(server)
            .retryCount(retryCount)
            .setParser(parser)
            .setFormUrlEncoded(isFormUrlEncoded)
        // Skipped when empty because addParams throws for Put, Patch and non-form Post even for an
        // empty map, and those requests keep the empty map their builder created.
        params?.let { params ->
            if (params.isNotEmpty()) {
                builder.addParams(params)
            }
        }
        builder.loggingEnabled = loggingEnabled
        builder.isLogcampRequest = isLogcampRequest
        // Overrides the default the new builder took from NetworkManager in its init.
        builder.showLogCampId = showLogCampId
        multimedia?.let {
            builder.multimedia = it
        }
        // Copied only when set; body() would throw for Get and form Post, which normally have no
        // body.
        body?.let { body ->
            builder.body(body)
        }

        tag?.let {
            builder.tag(it)
        }

        timeout?.let {
            builder.timeout(it)
        }
        return builder
    }

    fun getEndPoint(): String {
        return endPoint
    }

    fun getHeaders(): HashMap<String, String>? {
        return headers
    }

    /**
     * A null setting counts as shown.
     */
    val logCampViewState: Boolean
        get() = showLogCampId ?: true

    fun getMethodType(): RequestType {
        return requestType
    }

    fun getParams(): HashMap<String, Any>? {
        return params
    }

    fun getParser(): Parser? {
        return parser
    }

    fun getRequestType(): RequestType {
        return requestType
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    /**
     * Together with requestTime, this gives the round trip in milliseconds.
     */
    fun setResponseTime() {
        this.responseTime = System.currentTimeMillis()
    }

    /**
     * Replaces any earlier suffix; the prefix is applied when endPoint is read.
     */
    fun suffix(suffix: String) {
        apiSuffix = suffix
    }



    /**
     * R is this function's own reified parameter, resolved at each call site, so the result need
     * not match the request's R.
     */
    inline fun<reified R> responseType(): Class<R>{
        return R::class.java
    }

    /**
     * Being a data class with only requestType in its primary constructor, equality and hashCode
     * use requestType alone: two builders for the same type with different headers compare equal.
     */
    data class Builder<R>(internal var requestType: RequestType) {

        internal var requestEndPoint: String = requestType.api
        internal var headers: HashMap<String, String>? = null
        internal var params: HashMap<String, Any>? = null
        internal var body: Any? = null
        internal var multimedia: ArrayList<String>
        internal var logRequest: Boolean = true
        internal var loggingEnabled: Boolean = true
        internal var isLogcampRequest: Boolean = false
        internal var certificatePinning: Boolean = true
        internal var server: ServerType = ServerType.Common
        internal var count: Int = 0
        internal var send: Boolean = false
        internal var baseUrl: String? = null
        internal var responseParser: Parser? = null
        internal var enableAuth: Boolean = false
        internal var tag: String? = null
        internal var requestTimeout: Long? = null
        internal var showLogCampId: Boolean? = null

        /**
         * Throws when the type has no default api path, so every builder starts with a non-empty
         * endpoint, though endPoint() may later replace it.
         */
        init {
            headers = HashMap()
            params = HashMap()
            multimedia = ArrayList()
            requestEndPoint = requestType.api
            logRequest = true
            loggingEnabled = true
            certificatePinning = true
            server = ServerType.Common

            if (requestType.api.isEmpty()) {
                throw IllegalArgumentException("Please provide endpoint for this method type.")
            }
            // Default visibility comes from the global NetworkManager setting; hideLogCampId can
            // force it off.
            this.showLogCampId = NetworkManager.isShowLogCampIdInError
        }


        fun addHeader(key: String, value: String): Builder<R> {
            if (headers == null) {
                headers = HashMap()
            }
            headers?.put(key, value)
            return this
        }

        fun addHeaders(map: HashMap<String, String>?): Builder<R> {
            map?.let {
                if (headers == null) {
                    headers = HashMap()
                }
                headers?.putAll(it)
            }
            return this
        }

        /**
         * Rejected for non-form Post, Put and Patch; a null value adds nothing, and an existing
         * key is overwritten.
         */
        fun addParam(key: String, value: String?): Builder<R> {
            when {
                requestType is Post && !requestType.isFormUrlEncoded -> {
                    throw IllegalArgumentException("To add parameters in Post request, use FormUrlEncoded post request. Please use body() to add request in non-FormUrlEncoded Post request")
                }
                requestType is Put -> {
                    throw IllegalArgumentException("To add parameters in Put request, use body().")
                }
                requestType is Patch -> {
                    throw IllegalArgumentException("To add parameters in Patch request, use body().")
                }
            }
            if (params == null) {
                params = HashMap()
            }
            value?.let { params?.set(key, it) }
            return this
        }

        /**
         * Entries are copied into this builder's map, so later changes to the caller's map do not
         * reach the request.
         */
        fun addParams(map: HashMap<String, Any>?): Builder<R> {
            when {
                // The same type rules as addParam apply here and are checked even when the map is
                // null.
                requestType is Post && !requestType.isFormUrlEncoded -> {
                    throw IllegalArgumentException("To add parameters in Post request, use FormUrlEncoded post request. Please use body() to add request in non-FormUrlEncoded Post request")
                }
                requestType is Put -> {
                    throw IllegalArgumentException("To add parameters in Put request, use body().")
                }
                requestType is Patch -> {
                    throw IllegalArgumentException("To add parameters in Patch request, use body().")
                }
            }
            map?.let {
                if (params == null) {
                    params = HashMap()
                }
                params?.putAll(it)
            }
            return this
        }

        /**
         * Rejected for Get and form-encoded Post; a later type() or setFormUrlEncoded call does
         * not recheck an already-set body.
         */
        fun body(body: Any): Builder<R> {
            when {
                requestType is Get -> throw IllegalArgumentException("Get method can not have body as request. Please add parameters as key-value pairs.")
                requestType is Post && requestType.isFormUrlEncoded -> {
                    throw IllegalArgumentException("FormUrlEncoded Post method can not have body as request. Please add parameters as key-value pairs.")
                }
            }
            this.body = body
            return this
        }

        fun type(requestType: RequestType): Builder<R> {
            this.requestType = requestType
            return this
        }

        fun getHttp(): RequestType {
            return requestType
        }

        /**
         * Zero is allowed and means no retries; a negative count throws.
         */
        fun retryCount(i: Int): Builder<R> {
            if (i >= 0) {
                count = i
            } else {
                throw IllegalArgumentException("Retry count cannot be less than 0.")
            }
            return this
        }

        fun serverType(type: ServerType): Builder<R> {
            this.server = type
            return this
        }

        fun setBaseUrl(baseUrl: String?): Builder<R> {
            this.baseUrl = baseUrl
            return this
        }

        /**
         * Sets the flag on the RequestType object itself rather than in the builder, so every
         * holder of that object sees the change.
         */
        fun setFormUrlEncoded(formUrlEncoded: Boolean): Builder<R> {
            requestType.isFormUrlEncoded = formUrlEncoded
            return this
        }

        fun setAuthEnabled(isEnabled: Boolean = false): Builder<R> {
            enableAuth = isEnabled
            return this
        }

        fun endPoint(endPoint: String): Builder<R> {
            this.requestEndPoint = endPoint
            return this
        }

        fun setParser(parser: Parser?): Builder<R> {
            this.responseParser = parser
            return this
        }

        fun disableLogging(): Builder<R> {
            this.loggingEnabled = false
            return this
        }

        /**
         * The default false keeps pinning on; passing true turns it off.
         */
        fun disableCertificatePinning(disableCertificatePinning: Boolean = false): Builder<R> {
            this.certificatePinning = !disableCertificatePinning
            return this
        }

        /**
         * Turns off logging and marks the request with isLogcampRequest in one call.
         */
        fun disableTicketing(): Builder<R> {
            loggingEnabled = false
            isLogcampRequest = true
            return this
        }

        /**
         * Stored as given, with no inversion.
         */
        fun doNotLogRequest(dontLog: Boolean = false): Builder<R> {
            logRequest = dontLog
            return this
        }

        fun tag(value: String): Builder<R> {
            this.tag = value
            return this
        }

        /**
         * The constructor takes this builder's header, param and multimedia collections by
         * reference.
         */
        fun build(): NetworkRequest<R> {
            return NetworkRequest(this)
        }

        fun timeout(requestTimeout: Long): Builder<R> {
            this.requestTimeout = requestTimeout
            return this
        }

        /**
         * Forces false, overriding the default set in init.
         */
        fun hideLogCampId(): Builder<R> {
            this.showLogCampId = false
            return this
        }
    }
}
