/*
 * ServiceResponse subtype mapping the "Response" object to a SubmittedRequestsResponse, readable
 * but not publicly settable.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.SubmittedRequestsResponse
import org.dalrovio.myla311.ui.gis.ServiceResponse

class SrSubmissionResponseWrapper : ServiceResponse() {

    @SerializedName("Response")
    @Expose
    var srSubmissionResponse: SubmittedRequestsResponse? = null
        private set
}
