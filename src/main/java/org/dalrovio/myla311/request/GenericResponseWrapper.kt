/*
 * Maps a lowercase "response" key to a FeatureList; Gson keys are case-sensitive, unlike the
 * "Response" wrappers.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.FeatureList
import org.dalrovio.myla311.ui.gis.ServiceResponse

class GenericResponseWrapper : ServiceResponse() {

    @SerializedName("response")
    @Expose
    var response: FeatureList? = null
        private set

}
