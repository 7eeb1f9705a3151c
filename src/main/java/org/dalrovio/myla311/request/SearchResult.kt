/*
 * Serializable search result page read from JSON: a status, the total row count and the list of
 * ServiceInfo entries.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.dalrovio.myla311.model.ServiceInfo

open class SearchResult : Serializable {

    @SerializedName("status")
    @Expose
    private var status: String? = null

    /**
     * Arrives as a string, so parse it before arithmetic; null when the key is missing.
     */
    @SerializedName("totalRows")
    @Expose
    var totalRows: String? = null
        private set

    @SerializedName("searchDataObject")
    @Expose
    var searchDataObject: List<ServiceInfo>? = null
        private set
}
