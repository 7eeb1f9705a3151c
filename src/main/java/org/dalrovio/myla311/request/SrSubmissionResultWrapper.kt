/*
 * Reads the same "Response" key as SrSubmissionResponseWrapper but into
 * SubmittedServiceRequestResult; the wrapper chosen fixes the type.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.SubmittedServiceRequestResult
import org.dalrovio.myla311.ui.gis.ServiceResponse

class SrSubmissionResultWrapper : ServiceResponse() {

    @SerializedName("Response")
    @Expose
    var srSubmissionResponse: SubmittedServiceRequestResult? = null
        private set
}
