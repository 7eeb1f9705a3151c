/*
 * ServiceResponse subtype mapping the "Response" object to a ServiceRequestResponse, with no
 * public setter.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.ServiceRequestResponse
import org.dalrovio.myla311.ui.gis.ServiceResponse

class ServiceRequestResponseHolder : ServiceResponse() {

    @SerializedName("Response")
    @Expose
    var response: ServiceRequestResponse? = null
        private set
}
