/*
 * Gson model for an address; every field is nullable and defaults to null, so JSON keys that are
 * missing stay null.
 */
package com.ralvitia.networklib.auth

import com.google.gson.annotations.SerializedName

/**
 * The type field is private and has no accessor here, so only Gson's reflective (de)serialization
 * reaches it.
 */
open class Address(

        @SerializedName("zip")
        var zip: String? = null,
        @SerializedName("country")
        var country: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("coordinates")
        var coordinates: List<Double>? = null,
        @SerializedName("adressLine")
        var addressLine: String? = null,
        @SerializedName("state")
        var state: String? = null,
        @SerializedName("primary")
        var primary: Boolean? = null,
        @SerializedName("type")
        private var type: String? = null)
