/*
 * Gson reads a result count and a ServiceRequestList; numOutputObjects stays 0 when the key is
 * absent, and both setters are private.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ServiceRequestResponse : Serializable {

    @SerializedName("NumOutputObjects")
    @Expose
    var numOutputObjects: Int = 0
        private set

    @SerializedName("ListOfServiceRequest")
    @Expose
    var requestDetailsList: ServiceRequestList? = null
        private set
}
