/*
 * ServiceResponse subtype that maps the reply's "Response" object to AddressValidationData; null
 * when that key is absent.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.ui.gis.AddressValidationData
import org.dalrovio.myla311.ui.gis.ServiceResponse

class ResponseBodyWrapper : ServiceResponse() {

    @SerializedName("Response")
    @Expose
    var response: AddressValidationData? = null
        private set
}
