/*
 * ServiceResponse subtype that maps the reply's "Response" object to a DuplicateRequestResponse,
 * readable outside but with no public setter.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.DuplicateRequestResponse
import org.dalrovio.myla311.ui.gis.ServiceResponse

class DuplicateSearchResponseWrapper : ServiceResponse() {

    @SerializedName("Response")
    @Expose
    var duplicateSearchResponse: DuplicateRequestResponse? = null
        private set
}
