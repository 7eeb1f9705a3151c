/*
 * ServiceResponse subtype mapping the "Response" object to a StreetlightResponse, exposed
 * read-only to callers.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.StreetlightResponse
import org.dalrovio.myla311.ui.gis.ServiceResponse

class SearchResponseWrapper : ServiceResponse() {

    @SerializedName("Response")
    @Expose
    var response: StreetlightResponse? = null
        private set
}
