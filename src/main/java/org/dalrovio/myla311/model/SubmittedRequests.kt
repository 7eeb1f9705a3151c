/*
 * Lists the request numbers found under the JSON key ServiceRequest, or is null when that key is
 * absent.
 */
package org.dalrovio.myla311.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubmittedRequests {
    @SerializedName("ServiceRequest")
    @Expose
    val submittedServiceRequests: List<ServiceRequestNumber>? = null
}
