/*
 * ServiceResponse subtype holding the "response" key as a plain list of strings.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.ui.gis.ServiceResponse

class StringListResponse : ServiceResponse() {

    @SerializedName("response")
    @Expose
    var response: List<String>? = null
        private set
}
