/*
 * Wraps a ContactInfoResponse payload read from the Response key, plus a public mutable
 * responseStatus string that has no JSON key annotation.
 */
package org.dalrovio.myla311.ui.gis

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.ContactInfoResponse

class UserAccountResponse (

        @SerializedName("Response")
        @Expose
        val userAccountResponse: ContactInfoResponse? = null,

        var responseStatus: String? = null

):ServiceResponse()
