/*
 * ServiceResponse subtype mapping the "Response" object to a ServiceRequestPage, readable but not
 * publicly settable.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.ServiceRequestPage
import org.dalrovio.myla311.ui.gis.ServiceResponse

class ServiceRequestResponseWrapper : ServiceResponse() {

    @SerializedName("Response")
    @Expose
    var myServiceRequestResponse: ServiceRequestPage? = null
        private set
}
