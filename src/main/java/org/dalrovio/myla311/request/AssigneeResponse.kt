/*
 * ServiceResponse subtype carrying the assignee text from the reply's "assignee" key, null when
 * that key is missing.
 */
package org.dalrovio.myla311.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.dalrovio.myla311.ui.gis.ServiceResponse

class AssigneeResponse : ServiceResponse() {

    @SerializedName("assignee")
    @Expose
    var assignee: String? = null
        private set

}
