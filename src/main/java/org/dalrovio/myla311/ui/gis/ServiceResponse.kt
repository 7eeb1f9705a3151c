/*
 * Base type for the response classes here, adding four optional timing strings read from the
 * router and SOAP keys and making every subclass Serializable through inheritance.
 */
package org.dalrovio.myla311.ui.gis

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralvitia.networklib.network.NetworkResponse
import java.io.Serializable

/**
 * Each subclass here calls ServiceResponse() with no arguments, so the three cause strings keep
 * their defaults and the timing fields stay null until parsing fills them.
 */
open class ServiceResponse(
    private val CAUSE_MYLA: String = "MYLA",
    private val CAUSE_INTERNAL: String = "INTERNAL",
    private val CAUSE_LADWP: String = "LADWP",

    @SerializedName("routerReceiveTime")
    @Expose
    private var routerReceiveTime: String? = null,

    @SerializedName("routerResponseTime")
    @Expose
    private var routerResponseTime: String? = null,

    @SerializedName("soapRequestTime")
    @Expose
    private var soapRequestTime: String? = null,

    @SerializedName("soapResponseTime")
    @Expose
    private var soapResponseTime: String? = null
): NetworkResponse(), Serializable
