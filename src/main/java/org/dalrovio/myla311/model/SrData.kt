/*
 * Extends ServiceResponse with city and franchise ServiceRequest2 payloads, each read from its own
 * JSON key; the private setters leave both read-only outside the class.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.ui.gis.ServiceResponse
import org.dalrovio.myla311.servicerequest2.ServiceRequest2

class SrData : ServiceResponse() {

    @Expose
    @SerializedName("citySRData")
    var citySRData: ServiceRequest2? = null
        private set
    @Expose
    @SerializedName("FranchiseSRData")
    var franchiseSRData: ServiceRequest2? = null
        private set

}
