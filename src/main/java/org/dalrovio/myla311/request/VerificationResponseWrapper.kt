/*
 * Groups three parts of one verification reply, address verification, premise type and scheduling,
 * each null when its key is missing.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.ui.gis.ServiceResponse

class VerificationResponseWrapper : ServiceResponse() {

    /**
     * Property names differ from the JSON keys; renaming a property is harmless, but the
     * SerializedName strings must match the reply.
     */
    @SerializedName("addressVerificationResponse")
    @Expose
    var ccbVerificationResponseWrapper: CcbVerificationResult? = null
        private set

    @SerializedName("premiseTypeResponse")
    @Expose
    var premiseTypeResponseWrapper: PremiseTypeResult? = null
        private set

    @SerializedName("bosSchedulingResponse")
    @Expose
    var schedulingResponseWrapper: SchedulingResult? = null
        private set
}
