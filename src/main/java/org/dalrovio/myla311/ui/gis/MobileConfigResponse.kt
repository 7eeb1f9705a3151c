/*
 * Carries a DataUpdates payload read from the Response key, plus the inherited timing fields and a
 * private responseStatus string with no JSON key annotation.
 */
package org.dalrovio.myla311.ui.gis

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.DataUpdates

class MobileConfigResponse (

        @SerializedName("Response")
        @Expose
        val mobileConfigWrapper: DataUpdates? = null,

        private var responseStatus: String? = null

): ServiceResponse()
