/*
 * ServiceResponse subtype mapping the "Response" object to a FranchiseRequestResponse, null when
 * that key is absent.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.FranchiseRequestResponse
import org.dalrovio.myla311.ui.gis.ServiceResponse

class SrLookupResponse : ServiceResponse() {

    @SerializedName("Response")
    @Expose
    var response: FranchiseRequestResponse? = null
        private set
}
