/*
 * Reads the same "Response" key as DuplicateSearchResponseWrapper but into DuplicateSearchResult;
 * choosing the wrapper decides the parsed type.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.model.DuplicateSearchResult
import org.dalrovio.myla311.ui.gis.ServiceResponse

class DuplicateSearchResultWrapper : ServiceResponse() {

    @SerializedName("Response")
    @Expose
    var duplicateSearchResponse: DuplicateSearchResult? = null
        private set
}
