/*
 * ServiceResponse subtype holding an updated flag and the created date as raw text.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.ui.gis.ServiceResponse

class CreatedRecordResponse : ServiceResponse() {

    /**
     * Defaults to false, so a reply without "updated" reads as not updated.
     */
    @SerializedName("updated")
    @Expose
    var isUpdated: Boolean = false
        private set

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null
        private set
}
